package com.dordatix.measures.home.request;

import java.util.Objects;

/**
 * One room in a home measure request: its id, the home it belongs to (sent as bridge), and the measure types wanted, comma separated.
 */
public final class RoomRequest {
    private final String id;
    private final String bridge;
    private final String type;

    private RoomRequest(Builder builder) {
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
        if (!(o instanceof RoomRequest)) {
            return false;
        }
        RoomRequest that = (RoomRequest) o;
        return Objects.equals(id, that.id) && Objects.equals(bridge, that.bridge) && Objects.equals(type, that.type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, bridge, type);
    }

    @Override
    public String toString() {
        return "RoomRequest{id=" + id + ", bridge=" + bridge + ", type=" + type + "}";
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

        /** Same as bridge: a room is reached through its home. */
        public Builder home(String home) {
            return bridge(home);
        }

        public RoomRequest build() {
            return new RoomRequest(this);
        }
    }
}
