package com.dordatix.base.model.camera;

import com.google.common.collect.ImmutableList;
import java.io.Serializable;

/**
 * The zones a camera watches: version, reference size masks, the zones themselves and the detection sensitivity.
 */
public final class SmartZonesConfig implements Serializable {
    private final Integer version;
    private final ImmutableList<Integer> masks;
    private final ImmutableList<SmartZoneConfig> zones;
    private final Integer sensitivity;

    private SmartZonesConfig(Builder builder) {
        this.version = builder.version;
        this.masks = builder.masks;
        this.zones = builder.zones;
        this.sensitivity = builder.sensitivity;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Integer version() {
        return version;
    }

    public ImmutableList<Integer> masks() {
        return masks;
    }

    public ImmutableList<SmartZoneConfig> zones() {
        return zones;
    }

    public Integer sensitivity() {
        return sensitivity;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SmartZonesConfig)) {
            return false;
        }
        SmartZonesConfig that = (SmartZonesConfig) o;
        return java.util.Objects.equals(version, that.version) && java.util.Objects.equals(masks, that.masks) && java.util.Objects.equals(zones, that.zones) && java.util.Objects.equals(sensitivity, that.sensitivity);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(version, masks, zones, sensitivity);
    }

    public static final class Builder {
        Integer version;
        ImmutableList<Integer> masks;
        ImmutableList<SmartZoneConfig> zones;
        Integer sensitivity;

        public Builder() {
        }

        public Builder version(Integer version) {
            this.version = version;
            return this;
        }

        public Builder masks(ImmutableList<Integer> masks) {
            this.masks = masks;
            return this;
        }

        public Builder zones(ImmutableList<SmartZoneConfig> zones) {
            this.zones = zones;
            return this;
        }

        public Builder sensitivity(Integer sensitivity) {
            this.sensitivity = sensitivity;
            return this;
        }

        public SmartZonesConfig build() {
            return new SmartZonesConfig(this);
        }
    }
}
