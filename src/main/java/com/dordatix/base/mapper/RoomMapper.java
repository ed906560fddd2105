package com.dordatix.base.mapper;

import com.dordatix.base.model.Data;
import com.dordatix.base.model.room.Room;
import com.dordatix.mapper.ObjectMapper;

import app.mapper2.ModuleStocker;
import app.mapper2.RoomUserStocker;

/**
 * Builds a Room and, like ModuleMapper, attaches a Data built during the parse.
 */
public class RoomMapper extends ObjectMapper {
    public Data.Builder dataBuilder;

    public RoomMapper() {
        super(Room.class);
        register(MapperKeys.ID, new ModuleStocker(27), new ModuleStocker(28));
        register(MapperKeys.ROOM_TYPE, new ModuleStocker(29), new RoomUserStocker(0));
        register(MapperKeys.NAME, new RoomUserStocker(1), new RoomUserStocker(2));
        register(MapperKeys.MODULES, new RoomUserStocker(3), new RoomUserStocker(4));
        register(MapperKeys.THERM_RELAY, new RoomUserStocker(5), new RoomUserStocker(6));
    }

    @Override
    public final Object onBeginParse() {
        // Reset for every parse so that data from one room never carries into the next; one parse
        // at a time per instance.
        this.dataBuilder = Data.builder();
        return Room.builder();
    }

    @Override
    public final Object onEndParse(Object target) {
        return ((Room.Builder) target).data(this.dataBuilder.build()).build();
    }
}
