/*
 * Mapper for values that carry nothing. parse consumes the next JSON value and returns null,
 * serialize writes no token, and INSTANCE is a shared instance.
 */
package com.dordatix.api.response;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.dordatix.mapper.ValueMapper;

import java.io.IOException;

/**
 * Basic void mapper.
 */
public final class VoidMapper extends ValueMapper {

    public static final VoidMapper INSTANCE = new VoidMapper();

    @Override
    public final Class<Void> getReturnType() {
        return Void.class;
    }

    @Override
    public final JsonWriter serialize(Object object, JsonWriter writer) {
        // do nothing
        return writer;
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        // skipValue consumes a whole object or array as well, leaving the reader just past the
        // value.
        reader.skipValue();
        return null;
    }
}
