package com.dordatix.base.model.room;

import app.home.filters.MultiKeyComparator;

import com.dordatix.base.model.Data;
import com.dordatix.nuava.common.collect.ImmutableList;

public abstract class Room {

    /**
     * One static instance shared by every user of Room; 8 is passed to the MultiKeyComparator
     * constructor as is.
     */
    public static final MultiKeyComparator cache = new MultiKeyComparator(8);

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

        public abstract Room build();
    }
}
