/*
 * Abstract base that redeclares the three Mapper methods as abstract. The scalar mappers,
 * EnumMapper and ObjectMapper extend it rather than implementing Mapper directly.
 */
package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Base class for mappers of a single JSON value.
 */
public abstract class ValueMapper<T> implements Mapper<T> {

    @Override
    public abstract Class<T> getReturnType();

    @Override
    public abstract JsonWriter serialize(T value, JsonWriter writer) throws IOException;

    @Override
    public abstract T parse(JsonReader reader) throws IOException;
}
