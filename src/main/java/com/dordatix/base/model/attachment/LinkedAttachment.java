package com.dordatix.base.model.attachment;

import java.io.Serializable;

/**
 * A reference from a module to one attachment of its home, by id, with the attachment time.
 */
public final class LinkedAttachment implements Serializable {
    private final String id;
    private final Long timestamp;

    private LinkedAttachment(Builder builder) {
        this.id = builder.id;
        this.timestamp = builder.timestamp;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String id() {
        return id;
    }

    public String getId() {
        return id;
    }

    public Long timestamp() {
        return timestamp;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LinkedAttachment)) {
            return false;
        }
        LinkedAttachment that = (LinkedAttachment) o;
        return java.util.Objects.equals(id, that.id) && java.util.Objects.equals(timestamp, that.timestamp);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, timestamp);
    }

    public static final class Builder {
        String id;
        Long timestamp;

        public Builder() {
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public LinkedAttachment build() {
            return new LinkedAttachment(this);
        }
    }
}
