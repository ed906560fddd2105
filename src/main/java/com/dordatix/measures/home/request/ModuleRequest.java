package com.dordatix.measures.home.request;

import java.util.Objects;

/**
 * One module in a home measure request: its id, the id of its bridge, and the measure types wanted, comma separated.
 */
public final class ModuleRequest {
    private final String id;
    private final String bridge;
    private final String type;

    private ModuleRequest(Builder builder) {
        this.id = builder.id;
        this.bridge = builder.bridge;
        this.type = builder.type;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String id() {
        return id;
    }

    public String bridge() {
        return bridge;
    }

    public String type() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ModuleRequest)) {
            return false;
        }
        ModuleRequest that = (ModuleRequest) o;
        return Objects.equals(id, that.id) && Objects.equals(bridge, that.bridge) && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, bridge, type);
    }

    @Override
    public String toString() {
        return "ModuleRequest{id=" + id + ", bridge=" + bridge + ", type=" + type + "}";
    }

    public static final class Builder {
        String id;
        String bridge;
        String type;

        Builder() {
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder bridge(String bridge) {
            this.bridge = bridge;
            return this;
        }

        public Builder type(String type) {
            this.type = type;
            return this;
        }

        public ModuleRequest build() {
            return new ModuleRequest(this);
        }
    }
}
