/*
 * Maps one JSON number to a Double and writes a Double back, through a single shared instance.
 */
package com.dordatix.mapper;

import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class DoubleMapper extends ValueMapper<Double> {

    public static final DoubleMapper instance = new DoubleMapper();
    public static final DoubleMapper INSTANCE = instance;

    @Override
    public final Class<Double> getReturnType() {
        return Double.class;
    }

    @Override
    public final Double parse(JsonReader reader) throws IOException {
        Double mapped;

        switch (reader.peek()) {
            case NUMBER:
                mapped = reader.nextDouble();
                break;
            case NULL:
                reader.nextNull();
                mapped = null;
                break;
            // Strings, booleans, arrays and objects are skipped rather than converted, so a quoted
            // "2.5" yields null. Skipping keeps the reader positioned at the next value.
            default:
                reader.skipValue();
                mapped = null;
                break;
        }

        return mapped;
    }

    @Override
    public final JsonWriter serialize(Double value, JsonWriter writer) throws IOException {
        return writer.value(value);
    }

}
