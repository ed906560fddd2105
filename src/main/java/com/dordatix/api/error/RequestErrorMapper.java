/*
 * Builds a RequestError through a fresh RequestErrorBuilder on each parse. onBeginParse supplies
 * the empty builder and onEndParse passes its message and errorCode to the constructor, so a field
 * never read stays null.
 */
package com.dordatix.api.error;

import com.dordatix.mapper.ObjectMapper;

/**
 * Parses a RequestError. The fields are first collected in a RequestErrorBuilder.
 */
public class RequestErrorMapper extends ObjectMapper<RequestError, RequestErrorBuilder> {

    @Override
    public final RequestErrorBuilder onBeginParse() {
        return new RequestErrorBuilder();
    }

    @Override
    public final RequestError onEndParse(RequestErrorBuilder builder) {
        return new RequestError(builder.message, builder.errorCode);
    }

    public RequestErrorMapper(Class<RequestError> returnType) {
        super(returnType);
    }
}
