/*
 * Maps one JSON string to a String and back, through a single shared instance.
 */
package com.dordatix.mapper;

import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class StringMapper extends ValueMapper<String> {

    public static final StringMapper instance = new StringMapper();
    public static final StringMapper INSTANCE = instance;

    @Override
    public final Class<String> getReturnType() {
        return String.class;
    }

    @Override
    public final String parse(JsonReader reader) throws IOException {

        String mapped;
        switch (reader.peek()) {
            case STRING:
                mapped = reader.nextString();
                break;
            case NULL:
                reader.nextNull();
                mapped = null;
                break;
            // Numbers and booleans are not turned into text: a bare 42 is skipped and yields null,
            // the same as JSON null, and skipping keeps the reader aligned.
            default:
                reader.skipValue();
                mapped = null;
                break;
        }

        return mapped;
    }

    @Override
    public final JsonWriter serialize(String value, JsonWriter writer) throws IOException {
        return writer.value(value);
    }

}
