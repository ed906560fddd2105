/*
 * Holds an immutable version, nonce and blob for a keychain key, and getValue returns the blob.
 * Instances come from a nested builder whose setters reject null and whose build refuses to run
 * until all three fields are set. Equality and hashing cover all three fields and accept any
 * EncryptedKeychainKey, read through its getters.
 */
package com.dordatix.base.model.user;

final class AutoValue_EncryptedKeychainKey extends EncryptedKeychainKey {

    public final Integer version;
    public final String nonce;
    public final String blob;

    /**
     * Stores the fields without checks; the builder is what guarantees them non-null, and equals
     * and hashCode depend on that because they dereference each field.
     */
    public AutoValue_EncryptedKeychainKey(
            Integer version,
            String nonce,
            String blob) {
        this.version = version;
        this.nonce = nonce;
        this.blob = blob;
    }

    @Override
    public String getValue() {
        return blob;
    }

    @Override
    public String getNonce() {
        return nonce;
    }

    @Override
    public Integer getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "EncryptedKeychainKey{"
                + "version=" + version + ", "
                + "nonce=" + nonce + ", "
                + "blob=" + blob
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Comparison goes through the other object's getters, so any EncryptedKeychainKey with the
        // same three values is equal to this one.
        if (o instanceof EncryptedKeychainKey) {
            EncryptedKeychainKey that = (EncryptedKeychainKey) o;
            return (this.version.equals(that.getVersion()))
                    && (this.nonce.equals(that.getNonce()))
                    && (this.blob.equals(that.getValue()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order version, nonce, blob: multiply by 1000003, then XOR in the
        // field's hash. It starts from 1, and int overflow wraps.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= version.hashCode();
        h$ *= 1000003;
        h$ ^= nonce.hashCode();
        h$ *= 1000003;
        h$ ^= blob.hashCode();
        return h$;
    }

    public static final class Builder extends EncryptedKeychainKey.Builder {
        public Integer version;
        public String nonce;
        public String blob;
        @Override
        public EncryptedKeychainKey.Builder setVersion(Integer version) {
            // Rejecting null here means a property counts as missing in build only when its setter
            // was never called.
            if (version == null) {
                throw new NullPointerException("Null version");
            }
            this.version = version;
            return this;
        }
        @Override
        public EncryptedKeychainKey.Builder setNonce(String nonce) {
            if (nonce == null) {
                throw new NullPointerException("Null nonce");
            }
            this.nonce = nonce;
            return this;
        }
        @Override
        public EncryptedKeychainKey.Builder setValue(String blob) {
            if (blob == null) {
                throw new NullPointerException("Null blob");
            }
            this.blob = blob;
            return this;
        }
        @Override
        public EncryptedKeychainKey build() {
            // Builds a space-prefixed list of unset names, so a builder with only the version set
            // fails with Missing required properties: nonce blob.
            String missing = "";
            if (this.version == null) {
                missing += " version";
            }
            if (this.nonce == null) {
                missing += " nonce";
            }
            if (this.blob == null) {
                missing += " blob";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_EncryptedKeychainKey(
                    this.version,
                    this.nonce,
                    this.blob);
        }
    }

}
