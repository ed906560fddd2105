/*
 * Value holding a module, the rooms that passed filtering, and pairs of rooms with errors; two
 * models are equal only when all three fields match.
 */
package com.dordatix.base.filter;

import android.util.Pair;

import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.room.Room;
import com.google.common.collect.ImmutableList;

public class RoomFilterModel {
    public final com.dordatix.base.model.module.Module module;
    public final ImmutableList<Pair<Room, FormattedError>> errors;
    public final ImmutableList<Room> rooms;

    public RoomFilterModel(com.dordatix.base.model.module.Module module, ImmutableList<Room> rooms, ImmutableList<Pair<Room, FormattedError>> errors) {
        this.module = module;
        this.rooms = rooms;
        this.errors = errors;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The exact class must match, so a subclass instance never equals a RoomFilterModel.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RoomFilterModel roomFilterModel = (RoomFilterModel) obj;
        // All three fields must be non-null, or equals and hashCode throw NullPointerException.
        return this.module.equals(roomFilterModel.module) && this.rooms.equals(roomFilterModel.rooms) && this.errors.equals(roomFilterModel.errors);
    }

    @Override
    public final int hashCode() {
        // The hash is computed as (module*31 + rooms)*31 + errors; field hashes 1, 2 and 3 give
        // (31+2)*31+3 = 1026.
        return this.errors.hashCode() + ((this.rooms.hashCode() + (this.module.hashCode() * 31)) * 31);
    }
}
