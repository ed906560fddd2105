/*
 * Maps one JSON number to a Float and writes a Float back, through a single shared instance.
 */
package com.dordatix.mapper;

import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class FloatMapper extends ValueMapper<Float> {

    public static final FloatMapper instance = new FloatMapper();
    public static final FloatMapper INSTANCE = instance;

    @Override
    public final Class<Float> getReturnType() {
        return Float.class;
    }

    @Override
    public final Float parse(JsonReader reader) throws IOException {
        Float mapped;

        switch (reader.peek()) {
            case NUMBER:
                // The number is read as a double and then narrowed, so precision beyond float is
                // lost. Magnitudes past the float range, such as 1e40, become infinity.
                mapped = (float) reader.nextDouble();
                break;
            case NULL:
                reader.nextNull();
                mapped = null;
                break;
            default:
                reader.skipValue();
                mapped = null;
                break;
        }

        return mapped;
    }

    @Override
    public final JsonWriter serialize(Float value, JsonWriter writer) throws IOException {
        return writer.value(value);
    }

}
