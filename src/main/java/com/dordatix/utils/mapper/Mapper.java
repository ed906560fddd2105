package com.dordatix.utils.mapper;

import java.io.IOException;
import java.util.Map;

/**
 * Turns JSON text into objects, following the {@code Mapper*} annotations of the model classes.
 */
public interface Mapper {

    /**
     * Reads JSON without a target class: objects become maps, arrays lists, and an object whose
     * "type" names a registered type ({@link #registerTypes}) becomes that type.
     */
    Object parse(String json) throws IOException;

    <T> T parse(String json, Class<T> type) throws IOException;

    <T> T parseTyped(String json, TypeReference<T> type) throws IOException;

    /** As {@link #parseTyped(String, TypeReference)}; deserializers find the injected values by name. */
    <T> T parseTyped(String json, TypeReference<T> type, Map<String, Object> injection) throws IOException;

    /** Registers the subtypes that a "type" property picks by their {@link MapperTypeName}. */
    void registerTypes(Class<?>... types);

    String serialize(Object value) throws IOException;
}
