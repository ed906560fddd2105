/*
 * Pairs a JSON key with its mapper. Equality and hashing use only the key string, so two keys
 * named "id" with different mappers count as equal.
 */
package com.dordatix.mapper;

public class MapperKey<T> {
    public final String key;
    public final Mapper<T> mapper;

    public MapperKey(String key, Mapper<T> mapper) {
        this.key = key;
        this.mapper = mapper;
    }

    // Not usable: always throws.
    public MapperKey() {
        throw null;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MapperKey that = (MapperKey) o;
        return key.equals(that.key);
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }
}
