/*
 * Maps one JSON number to a Long and back. Anything that is not a number representable as a long
 * is logged, skipped and returned as null.
 */
package com.dordatix.mapper;

import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dordatix.logger.Logger;

public final class LongMapper extends ValueMapper<Long> {

    public static final LongMapper instance = new LongMapper();
    public static final LongMapper INSTANCE = instance;


    @Override
    public final Class<Long> getReturnType() {
        return Long.class;
    }

    @Override
    public final Long parse(JsonReader reader) throws IOException {
        Long mapped;

        JsonToken token = reader.peek();
        switch (token) {
            case NUMBER:
                // nextLong throws NumberFormatException for a fraction such as 1.5 or a value
                // beyond the long range. The catch logs it and skips the value, so parsing
                // continues at the next token.
                try {
                    mapped = reader.nextLong();
                } catch (NumberFormatException e) {
                    Logger.logException(e);
                    mapped = null;
                    reader.skipValue();
                }
                break;
            case NULL:
                reader.nextNull();
                mapped = null;
                break;
            default:
                // STRING, BOOLEAN, array and object tokens land here. skipValue consumes a whole
                // array or object, not just its opening bracket.
                Logger.logMessage("Expected a long but was %s.", token.name());
                reader.skipValue();
                mapped = null;
                break;
        }

        return mapped;
    }

    @Override
    public final JsonWriter serialize(Long value, JsonWriter writer) throws IOException {
        return writer.value(value);
    }

}
