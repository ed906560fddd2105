/*
 * Maps one JSON number to an Integer and back. Numbers that don't fit and non-number tokens are
 * skipped and returned as null, and both cases are logged.
 */
package com.dordatix.mapper;

import java.io.IOException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dordatix.logger.Logger;

public final class IntegerMapper extends ValueMapper<Integer> {

    public static final IntegerMapper instance = new IntegerMapper();
    public static final IntegerMapper INSTANCE = instance;

    public static IntegerMapper getInstance() {
        return instance;
    }

    @Override
    public final Class<Integer> getReturnType() {
        return Integer.class;
    }

    @Override
    public final Integer parse(JsonReader reader) throws IOException {
        Integer mapped;
        JsonToken token = reader.peek();
        switch (token) {
            case NUMBER:
                // nextInt throws NumberFormatException for a value with a fraction or outside the
                // int range, for example 1.5 or 3000000000. The catch skips that value so the
                // reader stays aligned.
                try {
                    mapped = reader.nextInt();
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
                // Every token that is neither a number nor null, including quoted digits such as
                // "5", is logged by its token name here instead of being dropped silently.
                Logger.logMessage("Expected an int but was %s.", token.name());
                reader.skipValue();
                mapped = null;
                break;
        }

        return mapped;
    }

    @Override
    public final JsonWriter serialize(Integer value, JsonWriter writer) throws IOException {
        return writer.value(value);
    }

}
