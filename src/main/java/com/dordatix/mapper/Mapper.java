/*
 * Contract for a two-way JSON converter: parse reads one value from a reader, and serialize writes
 * one value to a writer.
 */
package com.dordatix.mapper;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public interface Mapper<T> {

    T parse(JsonReader reader) throws IOException;

    JsonWriter serialize(T value, JsonWriter writer) throws IOException;

    Class<T> getReturnType();

}
