package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dordatix.logger.Logger;

public final class IntegerMapper extends ValueMapper<Integer> {

    public static final IntegerMapper instance = new IntegerMapper();

    @Override
    public final Class<Integer> getReturnType() {
        return Integer.class;
    }

    @Override
    public final Integer parse(JsonReader reader) {
        Integer mapped;
        JsonToken token = reader.F();
        // Only a NUMBER token gives a value. A NumberFormatException is logged and yields null
        // instead of aborting the enclosing parse. Other non-null tokens are logged and yield
        // null.
        switch (token) {
            case NUMBER:
                try {
                    mapped = reader.u();
                } catch (NumberFormatException e) {
                    Logger.logException(e);
                    mapped = null;
                    reader.O();
                }
                break;

            case NULL:
                reader.B();
                mapped = null;
                break;

            default:
                Logger.logMessage("Expected an int but was %s.", token.name());
                reader.O();
                mapped = null;
                break;
        }

        return mapped;
    }

    @Override
    public final JsonWriter serialize(Integer value, JsonWriter writer) {
        return writer.t(value);
    }

}
