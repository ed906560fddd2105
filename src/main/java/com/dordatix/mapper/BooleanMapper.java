/*
 * Maps a single JSON boolean to a Boolean and back, through one shared instance exposed under two
 * names.
 */
package com.dordatix.mapper;

import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class BooleanMapper extends ValueMapper<Boolean> {

    public static final BooleanMapper instance = new BooleanMapper();
    public static final BooleanMapper INSTANCE = instance;

    @Override
    public final Class<Boolean> getReturnType() {
        return Boolean.class;
    }

    @Override
    public final Boolean parse(JsonReader reader) throws IOException {

        Boolean bool;
        switch (reader.peek()) {
            case BOOLEAN:
                bool = reader.nextBoolean();
                break;
            case NULL:
                reader.nextNull();
                bool = null;
                break;
            // Any other token, including a quoted "true", is skipped whole so the reader moves
            // past it, and the result is null just as for an explicit JSON null.
            default:
                reader.skipValue();
                bool = null;
                break;
        }

        // parse nothing but shouldn't return a default value : we delegate this to ObjectMapper
        return bool;
    }

    @Override
    public final JsonWriter serialize(Boolean value, JsonWriter writer) throws IOException {
        return writer.value(value);
    }

}
