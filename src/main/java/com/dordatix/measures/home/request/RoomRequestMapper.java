package com.dordatix.measures.home.request;

import com.dordatix.mapper.ObjectMapper;

/**
 * Writes a RoomRequest into a measure request; the measures API registers its fields.
 */
public class RoomRequestMapper extends ObjectMapper {
    public RoomRequestMapper(Class cls) {
        super(cls);
    }

    @Override
    public final Object onBeginParse() {
        return RoomRequest.builder();
    }

    @Override
    public final Object onEndParse(Object obj) {
        return ((RoomRequest.Builder) obj).build();
    }
}
