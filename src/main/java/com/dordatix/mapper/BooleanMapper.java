package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

/**
 * Holds no state, so the shared instance can serve any number of ObjectMappers.
 */
public final class BooleanMapper extends ValueMapper<Boolean> {

    public static final BooleanMapper instance = new BooleanMapper();

    @Override
    public final Class<Boolean> getReturnType() {
        return Boolean.class;
    }

    @Override
    public final Boolean parse(JsonReader reader) {

        Boolean bool;
        // Only a BOOLEAN token gives a value. A NULL or any other token gives null.
        switch (reader.F()) {
            case BOOLEAN:
                bool = reader.s();
                break;
            case NULL:
                reader.B();
                bool = null;
                break;
            default:
                reader.O();
                bool = null;
                break;
        }

        // parse nothing but shouldn't return a default value : we delegate this to ObjectMapper
        return bool;
    }

    @Override
    public final JsonWriter serialize(Boolean value, JsonWriter writer) {
        return writer.s(value);
    }

}
