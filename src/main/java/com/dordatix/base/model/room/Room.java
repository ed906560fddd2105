package com.dordatix.base.model.room;


import com.dordatix.base.model.Data;
import com.google.common.collect.ImmutableList;

public abstract class Room {

    /**
     * One static instance shared by every user of Room; 8 is passed to the MultiKeyComparator
     * constructor as is.
     */
    public static final java.util.Comparator<Room> cache = (room1, room2) -> {
        // Rooms sort by name, ignoring case; two rooms with no name compare as equal, and a room
        // with no name is compared against the other's name as if it were empty.
        String name1 = room1.name();
        String name2 = room2.name();
        if (name1 == null && name2 == null) {
            return 0;
        } else if (name1 == null) {
            return "".compareToIgnoreCase(name2);
        } else if (name2 == null) {
            return name1.compareToIgnoreCase("");
        }
        return name1.compareToIgnoreCase(name2);
    };

    public static Builder builder() {
        return new AutoValue_Room.Builder();
    }

    public abstract String id();

    public abstract String homeId();

    public abstract RoomType type();

    public abstract String name();

    public abstract ImmutableList<String> moduleIdList();

    public abstract Data data();

    public abstract Data config();

    public abstract String thermRelayId();

    public abstract Builder toBuilder();

    // The get-prefixed names below are the ones the rest of the app reads these values under.

    public final String getId() {
        return id();
    }

    public final String getName() {
        return name();
    }

    public final ImmutableList<String> getModuleIdList() {
        return moduleIdList();
    }

    public abstract static class Builder {

        /**
         * Seeds the required fields with empty ids and empty Data, so a bare builder().build()
         * succeeds; callers overwrite what they need.
         */
        public Builder() {
            id("");
            homeId("");
            data(Data.builder().build());
            config(Data.builder().build());
        }

        public abstract Builder id(String id);

        public abstract Builder homeId(String homeId);

        public abstract Builder type(RoomType type);

        public abstract Builder name(String name);

        public abstract Builder moduleIdList(ImmutableList<String> moduleIdList);

        public abstract Builder data(Data data);

        public abstract Builder config(Data data);

        public abstract Builder thermRelayId(String thermRelayId);

        // The set-prefixed names below are the ones the rest of the app writes these values under.

        public final Builder setHomeId(String homeId) {
            return homeId(homeId);
        }

        public final Builder setModuleIdList(ImmutableList<String> moduleIdList) {
            return moduleIdList(moduleIdList);
        }

        public final Builder setData(Data data) {
            return data(data);
        }

        public final Builder setConfig(Data config) {
            return config(config);
        }

        public abstract Room build();
    }
}
