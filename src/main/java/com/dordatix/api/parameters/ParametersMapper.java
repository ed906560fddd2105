/*
 * Converts a Parameters object to and from a JSON object, using per-key mappers held in mappers.
 * serialize writes every entry under its key. A registered mapper writes the value when its return
 * type accepts it; otherwise null is written. Keys without a mapper get strings, booleans and
 * numbers written directly, and null for anything else. parse reads name and value pairs, hands
 * each value to its key's mapper and stores the non-null results.
 */
package com.dordatix.api.parameters;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.Mapper;
import com.dordatix.mapper.ValueMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ParametersMapper extends ValueMapper {
    /**
     * Keyed by JSON field name; register overwrites any earlier mapper for the same name, because
     * HashMap.put replaces it.
     */
    public final HashMap<String, Mapper> mappers = new HashMap<>();

    public final void register(String name, Mapper mapper) {
        this.mappers.put(name, mapper);
    }

    @Override
    public final Class<Parameters> getReturnType() {
        return Parameters.class;
    }

    public final JsonWriter serialize(Parameters object, JsonWriter writer) throws IOException {
        writer.beginObject();
        Set<Map.Entry<String, Object>> set = object.values.entrySet();
        for (Map.Entry<String, Object> entry : set) {
            String key = entry.getKey();
            Object value = entry.getValue();
            writer.name(key);
            Mapper mapper = mappers.get(key);
            if (mapper != null) {
                // A mismatch still writes null after the name, so the JSON object stays well
                // formed; isInstance(null) is false, so a null value also takes the null branch.
                if (mapper.getReturnType().isInstance(value)) {
                    mapper.serialize(value, writer);
                } else {
                    Logger.warn("The object to serialize (" + (value == null ? "null" : value.getClass().getName()) + ") is not compatible with the mapper (" + mapper.getClass().getName() + ")");
                    writer.nullValue();
                }
                continue;
            }
            // no registered mapper: write basic values directly
            if (value instanceof String) {
                writer.value((String) value);
            } else if (value instanceof Boolean) {
                writer.value((Boolean) value);
            } else if (value instanceof Number) {
                writer.value((Number) value);
            } else {
                // Lists, maps, other objects and null end here, e.g. a List under a key with no
                // mapper is written as null.
                writer.nullValue();
            }
        }
        return writer.endObject();
    }

    @Override
    public final Object parse(JsonReader reader) throws IOException {
        Parameters parameters = new Parameters();
        // Keeps the last name read, so the value token that follows is matched to the mapper for
        // that name.
        String key = null;
        reader.beginObject(); // Begin parsing
        while (reader.hasNext()) { // still some stuff to parse
            switch (reader.peek()) { // token read
                case NAME:
                    key = reader.nextName();
                    break;
                default:
                    if (key != null) {
                        Mapper mapper = mappers.get(key);
                        if (mapper != null) {
                            Object object = mapper.parse(reader);
                            // A null result adds nothing, so the key is left out of the Parameters
                            // rather than stored as null.
                            if (object != null) {
                                parameters.put(object, key);
                            }
                        } else {
                            // A key with no mapper has its value consumed whole, so the next peek
                            // sees the following name.
                            reader.skipValue();
                        }
                    }
                    break;
            }
        }
        reader.endObject(); // End parsing
        return parameters;
    }

    @Override
    public final JsonWriter serialize(Object object, JsonWriter writer) throws IOException {
        // Casts to Parameters, so an argument of any other type throws ClassCastException.
        return serialize((Parameters) object, writer);
    }
}
