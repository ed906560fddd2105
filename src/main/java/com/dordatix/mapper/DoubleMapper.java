package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Holds no state, so the shared instance can be reused everywhere.
 */
public final class DoubleMapper extends ValueMapper<Double> {

    public static final DoubleMapper instance = new DoubleMapper();

    @Override
    public final Class<Double> getReturnType() {
        return Double.class;
    }

    @Override
    public final Double parse(JsonReader reader) {
        Double mapped;

        // Only a NUMBER token gives a value. NULL and any other token give null, which
        // ObjectMapper replaces with a registered default.
        switch (reader.F()) {
            case NUMBER:
                mapped = reader.t();
                break;
            case NULL:
                reader.B();
                mapped = null;
                break;
            default:
                reader.O();
                mapped = null;
                break;
        }

        return mapped;
    }

    @Override
    public final JsonWriter serialize(Double value, JsonWriter writer) {
        return writer.t(value);
    }

}
