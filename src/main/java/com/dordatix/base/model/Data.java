package com.dordatix.base.model;

import com.dordatix.mapper.MapperKey;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The extra values of a model, by MapperKey, that have no field of their own. Immutable: change
 * it through toBuilder(). Putting null under a key removes the key.
 */
public final class Data implements Serializable {

    /** The values by key; read-only. */
    public final Map<MapperKey, Object> values;

    private Data(Map<MapperKey, Object> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    public static Builder builder() {
        return new Builder();
    }

    public Builder toBuilder() {
        Builder builder = new Builder();
        builder.values.putAll(values);
        return builder;
    }

    /** The value under key, or null when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T get(MapperKey<T> key) {
        return (T) values.get(key);
    }

    /** The value under key, or defaultValue when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T get(MapperKey<T> key, T defaultValue) {
        Object value = values.get(key);
        return value == null ? defaultValue : (T) value;
    }

    public boolean contains(MapperKey<?> key) {
        return values.containsKey(key);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof Data && values.equals(((Data) o).values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Data" + values;
    }

    public static final class Builder {
        final Map<MapperKey, Object> values = new HashMap<>();

        Builder() {
        }

        /** Sets the value under key; a null value removes the key. */
        public <T> Builder put(MapperKey<T> key, T value) {
            if (value == null) {
                values.remove(key);
            } else {
                values.put(key, value);
            }
            return this;
        }

        /** Same as put. */
        public <T> Builder set(MapperKey<T> key, T value) {
            return put(key, value);
        }

        /** Same as put. */
        public <T> Builder update(MapperKey<T> key, T value) {
            return put(key, value);
        }

        /** Copies every value of data, replacing the values of the same keys. */
        public Builder putAll(Data data) {
            values.putAll(data.values);
            return this;
        }

        /** Same as putAll. */
        public Builder merge(Data data) {
            return putAll(data);
        }

        public Builder remove(MapperKey<?> key) {
            values.remove(key);
            return this;
        }

        public Data build() {
            return new Data(new HashMap<>(values));
        }
    }
}
