/*
 * Reads a JSON array into an ImmutableList by passing each element to the element mapper, and
 * writes a list back as a JSON array the same way. A JSON null or any non-array token yields null,
 * and the token is consumed so the reader stays in step.
 */
package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.common.collect.ImmutableList;

import java.io.IOException;

public class ArrayMapper<T> implements Mapper<ImmutableList<T>> {
    public final Mapper<T> elementMapper;
    /**
     * Replacement for elements the element mapper returns as null: when null, those elements are
     * left out of the list; when NaN (set only by the FloatMapper constructor), NaN takes their
     * place.
     */
    public final Float defaultValue;

    @SuppressWarnings("unchecked")
    public ArrayMapper(Mapper<T> elementMapper) {
        defaultValue = null;
        this.elementMapper = elementMapper;
    }

    public ArrayMapper(FloatMapper mapper) {
        defaultValue = Float.NaN;
        elementMapper = (Mapper<T>) mapper;
    }

    @Override
    public ImmutableList<T> parse(JsonReader reader) throws IOException {
        ImmutableList<T> list;

        switch (reader.peek()) {
            case NULL:
                reader.nextNull();
                list = null;
                break;
            case BEGIN_ARRAY:
                ImmutableList.Builder<T> builder = new ImmutableList.Builder<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    T element = elementMapper.parse(reader);

                    // Example with the FloatMapper constructor: [1.5, null, "x"] parses to [1.5,
                    // NaN, NaN], because FloatMapper returns null for both null and non-number
                    // elements. With the generic constructor it parses to [1.5].
                    if (element != null) {
                        builder.add(element);
                    } else if (null != defaultValue) {
                        //noinspection unchecked
                        builder.add((T) defaultValue);
                    }
                }

                reader.endArray();
                list = builder.build();
                break;
            default:
                reader.skipValue();
                list = null;
                break;
        }

        return list;
    }


    @Override
    public JsonWriter serialize(ImmutableList<T> value, JsonWriter writer) throws IOException {
        writer.beginArray();
        for (T element : value) {
            elementMapper.serialize(element, writer);
        }
        return writer.endArray();
    }

    @Override
    public Class<ImmutableList<T>> getReturnType() {
        return (Class) ImmutableList.class;
    }
}
