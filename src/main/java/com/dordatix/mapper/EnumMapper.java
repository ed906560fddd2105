/*
 * Maps a JSON value onto one of a fixed set of EnumValue constants by comparing the raw value with
 * each constant's value(), and writes a constant back as its raw value. The default constant's
 * value type decides how a JSON number is read. Anything that cannot be read or matched resolves
 * to the default rather than to null.
 */
package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dordatix.logger.Logger;

import java.io.IOException;

public class EnumMapper<V, T extends EnumValue<V>> extends ValueMapper<T> {

    public final Class valueClass;
    /**
     * Candidates are searched in array order and the first whose value() equals the parsed raw
     * value wins, so duplicate values resolve to the earlier constant.
     */
    public final T[] values;
    public final T defaultValue;

    /**
     * defaultValue must be non-null, because its value() is dereferenced here to fix valueClass.
     */
    public EnumMapper(T[] values, T defaultValue) {
        this.values = values;
        this.defaultValue = defaultValue;

        // We cache the enum Type to reduce the call to instanceOf.
        valueClass = defaultValue.value().getClass();
    }

    @Override
    public final Class<T> getReturnType() {
        return (Class<T>) defaultValue.getClass();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final T parse(JsonReader reader) throws IOException {
        V mapped;
        Class typeClass = valueClass;
        JsonToken token = reader.peek();
        switch (token) {
            // A JSON string is taken as the raw value unchanged. If the constants hold numbers,
            // equals never matches a String, so the default is returned.
            case STRING:
                mapped = (V) reader.nextString();
                break;

            case NUMBER:
                try {
                    if (typeClass.equals(Integer.class)) {
                        mapped = (V) Integer.valueOf(reader.nextInt());
                    } else if (typeClass.equals(Long.class)) {
                        mapped = (V) Long.valueOf(reader.nextLong());
                    } else if (typeClass.equals(Double.class)) {
                        mapped = (V) Double.valueOf(reader.nextDouble());
                    } else {
                        // The token is a number but the constants hold some other type, such as
                        // String. The number is skipped and the default is returned.
                        mapped = null;
                        reader.skipValue();
                    }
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
                Logger.logMessage("Expected a value but was %s.", token.name());
                reader.skipValue();
                mapped = null;
                break;
        }

        // find a mapped value
        T enumValue = defaultValue;
        if (null != mapped) {
            for (T value : values) {
                if (value.value().equals(mapped)) {
                    enumValue = value;
                    break;
                }
            }
        }

        return enumValue;
    }

    @Override
    public final JsonWriter serialize(T value, JsonWriter writer) throws IOException {
        Object o = value.value();
        if (o instanceof Integer) {
            writer.value((int) o);
        } else if (o instanceof String) {
            writer.value((String) o);
        } else if (o instanceof Long) {
            writer.value((Long) o);
        } else if (o instanceof Double) {
            writer.value((Double) o);
        }
        return writer;
    }

}
