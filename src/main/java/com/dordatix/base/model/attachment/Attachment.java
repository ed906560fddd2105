package com.dordatix.base.model.attachment;

import java.io.Serializable;

/**
 * A file the API attaches to a home: its id, where to fetch it, its type, its name and when it
 * was made.
 */
public final class Attachment implements Serializable {
    private final String id;
    private final String url;
    private final String type;
    private final String name;
    private final Long timestamp;

    private Attachment(Builder builder) {
        this.id = builder.id;
        this.url = builder.url;
        this.type = builder.type;
        this.name = builder.name;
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

    public String url() {
        return url;
    }

    public String getUrl() {
        return url;
    }

    public String name() {
        return name;
    }

    public String getName() {
        return name;
    }

    public String type() {
        return type;
    }

    public String getType() {
        return type;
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
        if (!(o instanceof Attachment)) {
            return false;
        }
        Attachment that = (Attachment) o;
        return java.util.Objects.equals(id, that.id) && java.util.Objects.equals(url, that.url) && java.util.Objects.equals(type, that.type) && java.util.Objects.equals(name, that.name) && java.util.Objects.equals(timestamp, that.timestamp);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, url, type, name, timestamp);
    }

    public static final class Builder {
        String id;
        String url;
        String type;
        String name;
        Long timestamp;

        public Builder() {
        }

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setTimestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Attachment build() {
            return new Attachment(this);
        }
    }
}
