package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class StringMapper extends ValueMapper<String> {

    public static final StringMapper instance = new StringMapper();

    @Override
    public final Class<String> getReturnType() {
        return String.class;
    }

    @Override
    public final String parse(JsonReader reader) {

        String mapped;
        // Only a STRING token gives a value, and numbers are not converted to text. NULL and any
        // other token give null.
        switch (reader.F()) {
            case STRING:
                mapped = reader.D();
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
    public final JsonWriter serialize(String value, JsonWriter writer) {
        return writer.u(value);
    }

}
