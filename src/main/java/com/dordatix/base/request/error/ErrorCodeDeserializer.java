package com.dordatix.base.request.error;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;

import java.io.IOException;

/**
 * Reads an ErrorCode from the number an API body gives (a number or a numeric string); anything
 * else reads as UnknownError.
 */
public class ErrorCodeDeserializer extends JsonDeserializer<ErrorCode> {

    @Override
    public ErrorCode deserialize(JsonParser parser, DeserializationContext context) throws IOException {
        try {
            return ErrorCode.fromValue(parser.getValueAsInt(ErrorCode.UnknownError.value()));
        } catch (RuntimeException e) {
            return ErrorCode.UnknownError;
        }
    }
}
