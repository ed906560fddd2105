/*
 * Maps an API reply envelope to a GenericResponse whose body type is set by the mapper passed in.
 * The constructor registers a mapper, a setter and a getter for status, time_server and error, and
 * for body when a body mapper is given. The response itself serves as the parse builder, so
 * onEndParse returns it unchanged. The nested error object is read by a RequestErrorMapper whose
 * message and code fields are also registered here.
 */
package com.dordatix.api.response;

import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.error.RequestErrorBuilder;
import com.dordatix.api.error.RequestErrorMapper;
import com.dordatix.mapper.EnumMapper;
import com.dordatix.mapper.LongMapper;
import com.dordatix.mapper.Mapper;
import com.dordatix.mapper.MapperKey;
import com.dordatix.mapper.ObjectMapper;
import com.dordatix.mapper.Stocker;
import com.dordatix.mapper.StringMapper;

/**
 * Default generic mapper
 */
public class GenericResponseMapper<T> extends ObjectMapper<GenericResponse<T>, GenericResponse<T>> {
 
    @Override
    public final GenericResponse<T> onBeginParse() {
        return new GenericResponse<T>();
    }

    @Override
    public final GenericResponse<T> onEndParse(GenericResponse<T> response) {
        return response;
    }

    public GenericResponseMapper(Mapper<T> bodyMapper) {
        // The raw cast is needed because GenericResponse.class is a Class of the raw type and
        // cannot carry the parameter T.
        super((Class) GenericResponse.class);
        register("status", StringMapper.instance,
                (GenericResponse<T> response, String status) -> response.status = status,
                (GenericResponse<T> response) -> response.status);

        register("time_server", LongMapper.instance,
                (GenericResponse<T> response, Long timeServer) -> response.timeServer = timeServer,
                (GenericResponse<T> response) -> response.timeServer);

        RequestErrorMapper requestErrorMapper = new RequestErrorMapper(RequestError.class);
        // The setters write to the RequestErrorBuilder used while parsing, while the getters read
        // the finished RequestError, because parsing and writing work on different objects.
        requestErrorMapper.register("message", StringMapper.instance,
                (RequestErrorBuilder builder, String message) -> builder.message = message,
                (RequestError error) -> error.message);
        // The EnumMapper gets every ErrorCode constant, plus ErrorCode.UnknownError as its second
        // argument.
        requestErrorMapper.register("code", (Mapper<ErrorCode>) new EnumMapper(ErrorCode.values(), ErrorCode.UnknownError),
                (RequestErrorBuilder builder, ErrorCode code) -> builder.errorCode = code,
                (RequestError error) -> error.errorCode);

        register("error", requestErrorMapper,
                (GenericResponse<T> response, RequestError error) -> response.error = error,
                (GenericResponse<T> response) -> response.error);

        // With a null bodyMapper no setter for body is registered, so body keeps its default null.
        if (bodyMapper != null) {
            // The anonymous Stocker takes Object arguments and casts the response to the raw
            // GenericResponse to store and return body; it does not use the MapperKey.
            register("body", bodyMapper, new Stocker() {
                @Override
                public final void stock(Object response, Object body, MapperKey key) {
                    ((GenericResponse) response).body = body;
                }

                @Override
                public final Object unstock(MapperKey key, Object response) {
                    return ((GenericResponse) response).body;
                }
            });
        }
    }
}
