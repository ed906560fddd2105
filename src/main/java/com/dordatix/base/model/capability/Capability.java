package com.dordatix.base.model.capability;

import java.io.Serializable;

/**
 * A feature a home or module offers (name), and whether it is available now (enabled).
 */
public final class Capability implements Serializable {
    private final String name;
    private final Boolean enabled;

    private Capability(Builder builder) {
        this.name = builder.name;
        this.enabled = builder.enabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String name() {
        return name;
    }

    public String getName() {
        return name;
    }

    public Boolean enabled() {
        return enabled;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Capability)) {
            return false;
        }
        Capability that = (Capability) o;
        return java.util.Objects.equals(name, that.name) && java.util.Objects.equals(enabled, that.enabled);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(name, enabled);
    }

    public static final class Builder {
        String name;
        Boolean enabled;

        public Builder() {
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setEnabled(Boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Capability build() {
            return new Capability(this);
        }
    }
}
