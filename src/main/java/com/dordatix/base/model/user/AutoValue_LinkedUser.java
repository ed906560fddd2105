/*
 * Holds an immutable id, email and type for a linked user, and getName returns the type. Instances
 * come from a nested builder whose setters throw on null and whose build fails until all three
 * fields are set. Equality and hashing use all three fields and accept any LinkedUser, compared
 * through its getters.
 */
package com.dordatix.base.model.user;

final class AutoValue_LinkedUser extends LinkedUser {

    public final String id;
    public final String email;
    public final String type;

    /**
     * Takes the fields without checks; only instances from the builder are sure to have non-null
     * fields, which equals and hashCode require.
     */
    public AutoValue_LinkedUser(
            String id,
            String email,
            String type) {
        this.id = id;
        this.email = email;
        this.type = type;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getName() {
        return type;
    }

    @Override
    public String toString() {
        return "LinkedUser{"
                + "id=" + id + ", "
                + "email=" + email + ", "
                + "type=" + type
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any LinkedUser with equal id, email and getName result counts as equal; the type field
        // is compared against getName.
        if (o instanceof LinkedUser) {
            LinkedUser that = (LinkedUser) o;
            return (this.id.equals(that.getId()))
                    && (this.email.equals(that.getEmail()))
                    && (this.type.equals(that.getName()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Combines the fields in the order id, email, type, multiplying by 1000003 and XOR-ing in
        // each hash, starting from 1, with int overflow wrapping.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= id.hashCode();
        h$ *= 1000003;
        h$ ^= email.hashCode();
        h$ *= 1000003;
        h$ ^= type.hashCode();
        return h$;
    }

    public static final class Builder extends LinkedUser.Builder {
        public String id;
        public String email;
        public String type;
        @Override
        public LinkedUser.Builder setId(String id) {
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }
        @Override
        public LinkedUser.Builder setEmail(String email) {
            if (email == null) {
                throw new NullPointerException("Null email");
            }
            this.email = email;
            return this;
        }
        /**
         * setName stores the type field, and the null message names type rather than name.
         */
        @Override
        public LinkedUser.Builder setName(String type) {
            if (type == null) {
                throw new NullPointerException("Null type");
            }
            this.type = type;
            return this;
        }
        @Override
        public LinkedUser build() {
            // Lists each unset property after a space; with email and type unset, build fails with
            // Missing required properties: email type.
            String missing = "";
            if (this.id == null) {
                missing += " id";
            }
            if (this.email == null) {
                missing += " email";
            }
            if (this.type == null) {
                missing += " type";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_LinkedUser(
                    this.id,
                    this.email,
                    this.type);
        }
    }

}
