package com.dordatix.base.mapper.model.response;

import com.dordatix.base.model.response.CreateRoomResult;
import com.dordatix.mapper.ObjectMapper;

/**
 * Reads the answer of a room creation; the caller registers the room id field.
 */
public class CreateRoomResultMapper extends ObjectMapper {
    public CreateRoomResultMapper(Class cls) {
        super(cls);
    }

    @Override
    public final Object onBeginParse() {
        return new CreateRoomResult();
    }

    @Override
    public final Object onEndParse(Object obj) {
        return obj;
    }
}
