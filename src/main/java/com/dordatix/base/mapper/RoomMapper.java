/*
 * Maps a room record to the Room model, binding id, type, name, the list of module ids and the
 * therm relay id to Room.Builder setters and Room getters. onBeginParse resets dataBuilder and
 * returns a new Room.Builder; onEndParse attaches the built Data and returns the built Room.
 */
package com.dordatix.base.mapper;

import com.dordatix.base.model.Data;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.mapper.ObjectMapper;
import com.google.common.collect.ImmutableList;


public class RoomMapper extends ObjectMapper {
    public Data.Builder dataBuilder;

    public RoomMapper() {
        super(Room.class);
        register(MapperKeys.ID, (target, value) -> ((Room.Builder) target).id((String) value), source -> ((Room) source).id());
        // Uses ROOM_TYPE rather than MODULE_TYPE, although both keys read the field named "type".
        register(MapperKeys.ROOM_TYPE, (target, value) -> ((Room.Builder) target).type((RoomType) value), source -> ((Room) source).type());
        register(MapperKeys.NAME, (target, value) -> ((Room.Builder) target).name((String) value), source -> ((Room) source).name());
        register(MapperKeys.MODULES, (target, value) -> ((Room.Builder) target).moduleIdList((ImmutableList) value), source -> ((Room) source).moduleIdList());
        register(MapperKeys.THERM_RELAY, (target, value) -> ((Room.Builder) target).thermRelayId((String) value), source -> ((Room) source).thermRelayId());
    }

    @Override
    public final Object onBeginParse() {
        this.dataBuilder = Data.builder();
        return Room.builder();
    }

    @Override
    public final Object onEndParse(Object target) {
        return ((Room.Builder) target).data(this.dataBuilder.build()).build();
    }
}
