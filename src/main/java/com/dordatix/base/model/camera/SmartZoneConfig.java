package com.dordatix.base.model.camera;

import java.io.Serializable;

/**
 * One rectangular zone of a camera picture, in the reference size of its SmartZonesConfig.
 */
public final class SmartZoneConfig implements Serializable {
    private final Integer left;
    private final Integer top;
    private final Integer width;
    private final Integer height;

    private SmartZoneConfig(Builder builder) {
        this.left = builder.left;
        this.top = builder.top;
        this.width = builder.width;
        this.height = builder.height;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Integer left() {
        return left;
    }

    public Integer top() {
        return top;
    }

    public Integer width() {
        return width;
    }

    public Integer height() {
        return height;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SmartZoneConfig)) {
            return false;
        }
        SmartZoneConfig that = (SmartZoneConfig) o;
        return java.util.Objects.equals(left, that.left) && java.util.Objects.equals(top, that.top) && java.util.Objects.equals(width, that.width) && java.util.Objects.equals(height, that.height);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(left, top, width, height);
    }

    public static final class Builder {
        Integer left;
        Integer top;
        Integer width;
        Integer height;

        public Builder() {
        }

        public Builder left(Integer left) {
            this.left = left;
            return this;
        }

        public Builder top(Integer top) {
            this.top = top;
            return this;
        }

        public Builder width(Integer width) {
            this.width = width;
            return this;
        }

        public Builder height(Integer height) {
            this.height = height;
            return this;
        }

        public SmartZoneConfig build() {
            return new SmartZoneConfig(this);
        }
    }
}
