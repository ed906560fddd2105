/*
 * Immutable value holding one parsed embedded JSON push: a home, a timestamp and five optional
 * fields (action errors, correlation id, sequence id, bridge id, type). Values are made by the
 * nested Builder, whose build() refuses a missing home or timestamp, so a built value always has
 * both while the others may be null. toBuilder() loads all seven values back into a Builder, which
 * is how the push handler derives filtered copies. equals and hashCode cover every field, with
 * null-aware checks only on the optional ones.
 */
package com.dordatix.base.kit.push;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.syncerror.StatusError;
import com.google.common.collect.ImmutableList;

final class AutoValue_EmbeddedJsonPushPayload extends EmbeddedJsonPushPayload {
    /**
     * Required; build() never passes null here, and equals and hashCode call its methods without a
     * null check because of that.
     */
    public final Home home;
    public final Long timeStamp;
    /**
     * Null when the push carried no errors or when the drop logic stripped them.
     */
    public final ImmutableList<StatusError> actionErrors;
    public final String correlationId;
    public final Integer sequenceId;
    public final String bridgeId;
    public final String type;

    /**
     * Stores the values as given with no checks; the null rules live in the builder's setters and
     * in build().
     */
    public AutoValue_EmbeddedJsonPushPayload(
            Home home,
            Long timeStamp,
            ImmutableList<StatusError> actionErrors,
            String correlationId,
            Integer sequenceId,
            String bridgeId,
            String type) {
        this.home = home;
        this.timeStamp = timeStamp;
        this.actionErrors = actionErrors;
        this.correlationId = correlationId;
        this.sequenceId = sequenceId;
        this.bridgeId = bridgeId;
        this.type = type;
    }

    @Override
    public Home getHome() {
        return home;
    }

    @Override
    public Long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public ImmutableList<StatusError> getActionErrors() {
        return actionErrors;
    }

    @Override
    public String getCorrelationId() {
        return correlationId;
    }

    @Override
    public Integer getSequenceId() {
        return sequenceId;
    }

    @Override
    public String getBridgeId() {
        return bridgeId;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "EmbeddedJsonPushPayload{"
                + "home=" + home + ", "
                + "timeStamp=" + timeStamp + ", "
                + "actionErrors=" + actionErrors + ", "
                + "correlationId=" + correlationId + ", "
                + "sequenceId=" + sequenceId + ", "
                + "bridgeId=" + bridgeId + ", "
                + "type=" + type
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any EmbeddedJsonPushPayload and reads the other side through its getters, so
        // another subclass holding the same values compares equal.
        if (o instanceof EmbeddedJsonPushPayload) {
            EmbeddedJsonPushPayload that = (EmbeddedJsonPushPayload) o;
            // The five optional fields count as equal when both sides are null.
            return (this.home.equals(that.getHome()))
                    && (this.timeStamp.equals(that.getTimeStamp()))
                    && (this.actionErrors == null ? that.getActionErrors() == null : this.actionErrors.equals(that.getActionErrors()))
                    && (this.correlationId == null ? that.getCorrelationId() == null : this.correlationId.equals(that.getCorrelationId()))
                    && (this.sequenceId == null ? that.getSequenceId() == null : this.sequenceId.equals(that.getSequenceId()))
                    && (this.bridgeId == null ? that.getBridgeId() == null : this.bridgeId.equals(that.getBridgeId()))
                    && (this.type == null ? that.getType() == null : this.type.equals(that.getType()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying the running value and XOR-ing the field's hash,
        // with a null field adding 0, in the same field order as equals so equal values give equal
        // hashes.
        int h = 1;
        h *= 1000003;
        h ^= this.home.hashCode();
        h *= 1000003;
        h ^= this.timeStamp.hashCode();
        h *= 1000003;
        h ^= (actionErrors == null) ? 0 : this.actionErrors.hashCode();
        h *= 1000003;
        h ^= (correlationId == null) ? 0 : this.correlationId.hashCode();
        h *= 1000003;
        h ^= (sequenceId == null) ? 0 : this.sequenceId.hashCode();
        h *= 1000003;
        h ^= (bridgeId == null) ? 0 : this.bridgeId.hashCode();
        h *= 1000003;
        h ^= (type == null) ? 0 : this.type.hashCode();
        return h;
    }

    @Override
    public EmbeddedJsonPushPayload.Builder toBuilder() {
        // The builder starts with all seven current values, so a caller changes only the fields it
        // sets and keeps the rest.
        return new AutoValue_EmbeddedJsonPushPayload.Builder(this);
    }

    /**
     * Mutable collector for the seven values; setters return this for chaining. The mapper fills
     * one from JSON, and the push handler edits copies made by toBuilder().
     */
    public static final class Builder extends EmbeddedJsonPushPayload.Builder {
        public Home home;
        public Long timeStamp;
        public ImmutableList<StatusError> actionErrors;
        public String correlationId;
        public Integer sequenceId;
        public String bridgeId;
        public String type;
        public Builder() {
        }
        /**
         * Takes each value by reference from an existing payload; the action error list is the
         * same ImmutableList instance.
         */
        private Builder(EmbeddedJsonPushPayload source) {
            this.home = source.getHome();
            this.timeStamp = source.getTimeStamp();
            this.actionErrors = source.getActionErrors();
            this.correlationId = source.getCorrelationId();
            this.sequenceId = source.getSequenceId();
            this.bridgeId = source.getBridgeId();
            this.type = source.getType();
        }
        @Override
        public EmbeddedJsonPushPayload.Builder setHome(Home home) {
            // Null is rejected at once with NullPointerException rather than at build time.
            if (home == null) {
                throw new NullPointerException("Null home");
            }
            this.home = home;
            return this;
        }
        @Override
        public Home getHome() {
            // Throws when home is unset, so buildSanitized, which calls this first, fails with
            // IllegalStateException before build() can report its list of missing properties.
            if (home == null) {
                throw new IllegalStateException("Property \"home\" has not been set");
            }
            return home;
        }
        @Override
        public EmbeddedJsonPushPayload.Builder setTimeStamp(Long timeStamp) {
            // Rejects null immediately, like setHome.
            if (timeStamp == null) {
                throw new NullPointerException("Null timeStamp");
            }
            this.timeStamp = timeStamp;
            return this;
        }
        @Override
        public EmbeddedJsonPushPayload.Builder setActionErrors(ImmutableList<StatusError> actionErrors) {
            // Null is accepted and clears the errors; the drop logic uses this to discard them.
            this.actionErrors = actionErrors;
            return this;
        }
        @Override
        public ImmutableList<StatusError> getActionErrors() {
            return actionErrors;
        }
        @Override
        public EmbeddedJsonPushPayload.Builder setCorrelationId(String correlationId) {
            this.correlationId = correlationId;
            return this;
        }
        @Override
        public EmbeddedJsonPushPayload.Builder setSequenceId(Integer sequenceId) {
            this.sequenceId = sequenceId;
            return this;
        }
        @Override
        public EmbeddedJsonPushPayload.Builder setBridgeId(String bridgeId) {
            this.bridgeId = bridgeId;
            return this;
        }
        @Override
        public EmbeddedJsonPushPayload.Builder setType(String type) {
            this.type = type;
            return this;
        }
        @Override
        public EmbeddedJsonPushPayload build() {
            // Collects the name of every missing required property so one exception lists them
            // all; with both unset the message reads "Missing required properties: home
            // timeStamp".
            String missing = "";
            if (this.home == null) {
                missing += " home";
            }
            if (this.timeStamp == null) {
                missing += " timeStamp";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_EmbeddedJsonPushPayload(
                    this.home,
                    this.timeStamp,
                    this.actionErrors,
                    this.correlationId,
                    this.sequenceId,
                    this.bridgeId,
                    this.type);
        }
    }

}
