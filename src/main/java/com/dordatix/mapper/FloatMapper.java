package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

public final class FloatMapper extends ValueMapper<Float> {

    public static final FloatMapper instance = new FloatMapper();

    @Override
    public final Class<Float> getReturnType() {
        return Float.class;
    }

    @Override
    public final Float parse(JsonReader reader) {
        Float mapped;

        switch (reader.F()) {
            case NUMBER:
                // Narrowing from double to float loses precision beyond about seven significant
                // digits.
                mapped = (float) reader.t();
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
    public final JsonWriter serialize(Float value, JsonWriter writer) {
        return writer.t(value);
    }

}
