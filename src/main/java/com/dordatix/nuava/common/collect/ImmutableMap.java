package com.dordatix.nuava.common.collect;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

/**
 * A map that cannot change after it is built, keeps the order in which entries were put, and
 * holds no null key or value. A key put twice makes build() throw IllegalArgumentException.
 * Mutators throw UnsupportedOperationException.
 */
public class ImmutableMap<K, V> extends AbstractMap<K, V> implements java.io.Serializable {
    private static final ImmutableMap<Object, Object> EMPTY =
            new ImmutableMap<>(com.google.common.collect.ImmutableMap.of());

    private final com.google.common.collect.ImmutableMap<K, V> entries;

    ImmutableMap(com.google.common.collect.ImmutableMap<K, V> entries) {
        this.entries = entries;
    }

    @SuppressWarnings("unchecked")
    public static <K, V> ImmutableMap<K, V> of() {
        return (ImmutableMap<K, V>) EMPTY;
    }

    public static <K, V> ImmutableMap<K, V> of(K k1, V v1) {
        return new Builder<K, V>().put(k1, v1).build();
    }

    public static <K, V> ImmutableMap<K, V> of(K k1, V v1, K k2, V v2) {
        return new Builder<K, V>().put(k1, v1).put(k2, v2).build();
    }

    public static <K, V> ImmutableMap<K, V> of(K k1, V v1, K k2, V v2, K k3, V v3) {
        return new Builder<K, V>().put(k1, v1).put(k2, v2).put(k3, v3).build();
    }

    public static <K, V> ImmutableMap<K, V> of(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4) {
        return new Builder<K, V>().put(k1, v1).put(k2, v2).put(k3, v3).put(k4, v4).build();
    }

    public static <K, V> ImmutableMap<K, V> of(K k1, V v1, K k2, V v2, K k3, V v3, K k4, V v4, K k5, V v5) {
        return new Builder<K, V>().put(k1, v1).put(k2, v2).put(k3, v3).put(k4, v4).put(k5, v5).build();
    }

    @SuppressWarnings("unchecked")
    public static <K, V> ImmutableMap<K, V> copyOf(Map<? extends K, ? extends V> map) {
        if (map instanceof ImmutableMap) {
            return (ImmutableMap<K, V>) map;
        }
        return new Builder<K, V>().putAll(map).build();
    }

    public static <K, V> Builder<K, V> builder() {
        return new Builder<>();
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return entries.entrySet();
    }

    @Override
    public V get(Object key) {
        return entries.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return entries.containsKey(key);
    }

    @Override
    public int size() {
        return entries.size();
    }

    @Override
    public Set<K> keySet() {
        return entries.keySet();
    }

    /** Collects entries in the order put. */
    public static final class Builder<K, V> {
        private final com.google.common.collect.ImmutableMap.Builder<K, V> builder =
                com.google.common.collect.ImmutableMap.builder();

        public Builder() {
        }

        public Builder<K, V> put(K key, V value) {
            builder.put(key, value);
            return this;
        }

        public Builder<K, V> put(Map.Entry<? extends K, ? extends V> entry) {
            builder.put(entry);
            return this;
        }

        public Builder<K, V> putAll(Map<? extends K, ? extends V> map) {
            builder.putAll(map);
            return this;
        }

        public ImmutableMap<K, V> build() {
            com.google.common.collect.ImmutableMap<K, V> map = builder.build();
            return map.isEmpty() ? ImmutableMap.<K, V>of() : new ImmutableMap<>(map);
        }
    }
}
