package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dordatix.logger.Logger;

public final class LongMapper extends ValueMapper<Long> {

    public static final LongMapper instance = new LongMapper();


    @Override
    public final Class<Long> getReturnType() {
        return Long.class;
    }

    @Override
    public final Long parse(JsonReader reader) {
        Long mapped;

        JsonToken token = reader.F();
        // Only a NUMBER token gives a value. A NumberFormatException is logged and yields null
        // instead of aborting the enclosing parse. Other non-null tokens are logged and yield
        // null.
        switch (token) {
            case NUMBER:
                try {
                    mapped = reader.w();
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
                Logger.logMessage("Expected a long but was %s.", token.name());
                reader.O();
                mapped = null;
                break;
        }

        return mapped;
    }

    @Override
    public final JsonWriter serialize(Long value, JsonWriter writer) {
        return writer.t(value);
    }

}
