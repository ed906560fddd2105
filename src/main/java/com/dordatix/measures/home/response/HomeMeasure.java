package com.dordatix.measures.home.response;

import com.google.common.collect.ImmutableList;

import java.util.Objects;

/**
 * The measures of one home: those of each module and each room asked for.
 */
public final class HomeMeasure {
    private final String id;
    private final ImmutableList<ModuleMeasure> modules;
    private final ImmutableList<RoomMeasure> rooms;

    private HomeMeasure(Builder builder) {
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

    public ImmutableList<ModuleMeasure> modules() {
        return modules;
    }

    public ImmutableList<RoomMeasure> rooms() {
        return rooms;
    }

    /** The measures of the module with this id, or null when the answer has none. */
    public ModuleMeasure getModuleMeasure(String moduleId) {
        if (modules != null) {
            for (ModuleMeasure module : modules) {
                if (module.id().equals(moduleId)) {
                    return module;
                }
            }
        }
        return null;
    }

    /** The measures of the room with this id, or null when the answer has none. */
    public RoomMeasure getRoomMeasure(String roomId) {
        if (rooms != null) {
            for (RoomMeasure room : rooms) {
                if (room.id().equals(roomId)) {
                    return room;
                }
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HomeMeasure)) {
            return false;
        }
        HomeMeasure that = (HomeMeasure) o;
        return Objects.equals(id, that.id) && Objects.equals(modules, that.modules) && Objects.equals(rooms, that.rooms);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, modules, rooms);
    }

    @Override
    public String toString() {
        return "HomeMeasure{id=" + id + ", modules=" + modules + ", rooms=" + rooms + "}";
    }

    public static final class Builder {
        String id;
        ImmutableList<ModuleMeasure> modules;
        ImmutableList<RoomMeasure> rooms;

        Builder() {
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder modules(ImmutableList<ModuleMeasure> modules) {
            this.modules = modules;
            return this;
        }

        public Builder rooms(ImmutableList<RoomMeasure> rooms) {
            this.rooms = rooms;
            return this;
        }

        public HomeMeasure build() {
            return new HomeMeasure(this);
        }
    }
}
