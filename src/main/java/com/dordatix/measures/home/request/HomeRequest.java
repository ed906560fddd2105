package com.dordatix.measures.home.request;

import com.google.common.collect.ImmutableList;

import java.util.Objects;

/**
 * The rooms and modules of one home whose measures are asked for.
 */
public final class HomeRequest {
    private final String id;
    private final ImmutableList<ModuleRequest> modules;
    private final ImmutableList<RoomRequest> rooms;

    private HomeRequest(Builder builder) {
        this.id = builder.id;
        this.modules = builder.modules;
        this.rooms = builder.rooms;
    }

    public static Builder builder() {
        return new Builder();
    }

    public String id() {
        return id;
    }

    public ImmutableList<ModuleRequest> modules() {
        return modules;
    }

    public ImmutableList<RoomRequest> rooms() {
        return rooms;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HomeRequest)) {
            return false;
        }
        HomeRequest that = (HomeRequest) o;
        return Objects.equals(id, that.id) && Objects.equals(modules, that.modules) && Objects.equals(rooms, that.rooms);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, modules, rooms);
    }

    @Override
    public String toString() {
        return "HomeRequest{id=" + id + ", modules=" + modules + ", rooms=" + rooms + "}";
    }

    public static final class Builder {
        String id;
        ImmutableList<ModuleRequest> modules;
        ImmutableList<RoomRequest> rooms;

        Builder() {
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder modules(ImmutableList<ModuleRequest> modules) {
            this.modules = modules;
            return this;
        }

        public Builder rooms(ImmutableList<RoomRequest> rooms) {
            this.rooms = rooms;
            return this;
        }

        public HomeRequest build() {
            return new HomeRequest(this);
        }
    }
}
