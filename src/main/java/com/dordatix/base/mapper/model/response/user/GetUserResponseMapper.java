package com.dordatix.base.mapper.model.response.user;

import com.dordatix.base.model.response.user.GetUserResponse;
import com.dordatix.mapper.ObjectMapper;

/**
 * Reads the answer of a user request; the caller registers the id and mail fields.
 */
public class GetUserResponseMapper extends ObjectMapper {
    public GetUserResponseMapper(Class cls) {
        super(cls);
    }

    @Override
    public final Object onBeginParse() {
        return GetUserResponse.builder();
    }

    @Override
    public final Object onEndParse(Object obj) {
        return ((GetUserResponse.Builder) obj).build();
    }
}
