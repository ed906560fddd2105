package com.dordatix.api.parameters;

import java.util.HashMap;
import java.util.Map;

/**
 * The named values of a request body. Every setter takes the value first and the name second.
 * {@link ParametersMapper} writes them as one JSON object; {@link #toMap()} gives them as form
 * fields.
 */
public class Parameters {

    public final HashMap<String, Object> values = new HashMap<>();

    public Parameters put(Object value, String key) {
        values.put(key, value);
        return this;
    }

    public Parameters add(Object value, String key) {
        return put(value, key);
    }

    public Parameters putString(String value, String key) {
        return put(value, key);
    }

    public Parameters putObject(Object value, String key) {
        return put(value, key);
    }

    public Parameters putValue(Object value, String key) {
        return put(value, key);
    }

    /** Puts the value only when there is one. */
    public Parameters putOptional(Object value, String key) {
        if (value != null) {
            put(value, key);
        }
        return this;
    }

    public Parameters addOptional(Object value, String key) {
        return putOptional(value, key);
    }

    /** The values as text, for a form body; null values are left out. */
    public HashMap<String, String> toMap() {
        HashMap<String, String> map = new HashMap<>();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            if (entry.getValue() != null) {
                map.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return map;
    }
}
