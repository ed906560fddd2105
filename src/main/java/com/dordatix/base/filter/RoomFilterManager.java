/*
 * Looks up a room filter by module type and uses it only to check that the module's type matches
 * the filter's own type. When there is no filter, or the filter matches, every room of a home and
 * every room type except Unknown pass through unchanged.
 */
package com.dordatix.base.filter;

import android.content.Context;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.room.RoomType;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class RoomFilterManager {
    /**
     * Maps module types to RoomFilter; it starts empty and nothing here adds entries.
     */
    public final HashMap filters = new HashMap();

    /**
     * The context argument is not kept.
     */
    public RoomFilterManager(Context context) {
    }

    public final ArrayList getRoomTypes(com.dordatix.base.model.module.Module module) {
        RoomFilter filter = getFilter(module.getType());
        RoomType roomType = RoomType.Unknown;
        if (filter != null) {
            // A filter stored under one module type whose getModuleType returns another makes this
            // throw; otherwise both branches return the same list.
            if (module.getType() == filter.getModuleType()) {
                ArrayList roomTypes = new ArrayList(Arrays.asList(RoomType.values()));
                roomTypes.remove(roomType);
                return roomTypes;
            }
            throw new IllegalStateException("Given module type doesn't correspond to the filter type");
        }
        ArrayList roomTypes = new ArrayList(Arrays.asList(RoomType.values()));
        roomTypes.remove(roomType);
        return roomTypes;
    }

    public final RoomFilter getFilter(ModuleType moduleType) {
        HashMap hashMap = this.filters;
        // Returns null for a null type, an absent key, or a key mapped to null.
        if (!hashMap.containsKey(moduleType) || moduleType == null || (RoomFilter) hashMap.get(moduleType) == null) {
            return null;
        }
        return (RoomFilter) hashMap.get(moduleType);
    }

    public final RoomFilterModel createFilterModel(Home home, com.dordatix.base.model.module.Module module) {
        ImmutableList.Builder builder = ImmutableList.builder();
        ImmutableList.Builder errorsBuilder = ImmutableList.builder();
        List<Room> list = home.getRooms();
        // A null room list yields a model with no rooms, and the mismatch check then never runs.
        if (list != null) {
            for (Room room : list) {
                RoomFilter filter = getFilter(module.getType());
                if (filter == null || module.getType() == filter.getModuleType()) {
                    builder.add((Object) room);
                } else {
                    throw new IllegalStateException("Given module type doesn't correspond to the filter type");
                }
            }
        }
        // The errors list is always empty here.
        return new RoomFilterModel(module, builder.build(), errorsBuilder.build());
    }
}
