/*
 * Computes differences between old and new key sets and maps. computeKeyUpdate splits keys into
 * common, added and removed. computeMapUpdate then uses that split: it reads added values from the
 * current map, removed values from the previous map, and changed pairs for common keys. The
 * mapping helpers drop null results, so a key whose value is null appears in no result. All result
 * holders use insertion-ordered collections, so iteration follows the order of the input sets.
 */
package com.dordatix.peltavan.notifiers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class CollectionUtils {
    public static class MapUpdate<K, V> {
        public final LinkedHashMap<K, V> added;
        /**
         * Each key maps to a Pair whose first is the previous value and whose second is the
         * current value.
         */
        public final LinkedHashMap<K, Pair<V, V>> changed;
        public final LinkedHashMap<K, V> removed;

        public MapUpdate(LinkedHashMap<K, V> added, LinkedHashMap<K, Pair<V, V>> changed, LinkedHashMap<K, V> removed) {
            this.added = added;
            this.changed = changed;
            this.removed = removed;
        }
    }

    public static class KeyUpdate<K> {
        public final LinkedHashSet<K> common;
        public final LinkedHashSet<K> added;
        public final LinkedHashSet<K> removed;

        public KeyUpdate(LinkedHashSet<K> common, LinkedHashSet<K> added, LinkedHashSet<K> removed) {
            this.common = common;
            this.added = added;
            this.removed = removed;
        }
    }

    public static class MappedCollectionUpdate<K, V> {
        public final CollectionUpdate<V> collectionUpdate;
        public final MapUpdate<K, V> mapUpdate;

        public MappedCollectionUpdate(LinkedHashMap<K, V> map, CollectionUpdate<V> collectionUpdate, MapUpdate<K, V> mapUpdate) {
            this.collectionUpdate = collectionUpdate;
            this.mapUpdate = mapUpdate;
        }
    }


    public static class CollectionUpdate<V> {
        public final ArrayList<Pair<V, V>> updated;
        public final ArrayList<V> added;
        public final ArrayList<V> removed;

        /**
         * Arguments are taken in the order added, updated, removed, which differs from the field
         * order.
         */
        public CollectionUpdate(ArrayList<V> added, ArrayList<Pair<V, V>> updated, ArrayList<V> removed) {
            this.updated = updated;
            this.added = added;
            this.removed = removed;
        }
    }

    /**
     * Splits the keys into those present in both sets, those only in the new set and those only in the old set.
     */
    public static <K> KeyUpdate<K> computeKeyUpdate(Set<K> oldKeys, Set<K> newKeys) {
        // The common set keeps newKeys' iteration order; added and removed are then each set minus
        // common. Example: old {a,b}, new {b,c} gives common {b}, added {c}, removed {a}.
        LinkedHashSet<K> common = new LinkedHashSet<>(newKeys);
        common.retainAll(oldKeys);

        LinkedHashSet<K> added = new LinkedHashSet<>(newKeys);
        added.removeAll(common);

        LinkedHashSet<K> removed = new LinkedHashSet<>(oldKeys);
        removed.removeAll(common);

        return new KeyUpdate<>(common, added, removed);
    }

    public interface MapperNotNull<K, V> {
        V map(K source);
    }

    /**
     * Keys for which the mapper returns null are left out, so the map can be smaller than keys.
     * Capacity is preset to keys.size().
     */
    public static <K, V> LinkedHashMap<K, V> associateNonNull(LinkedHashSet<K> keys, MapperNotNull<K, V> mapper) {
        LinkedHashMap<K, V> ret = new LinkedHashMap<>(keys.size());
        for (K key : keys) {
            V value = mapper.map(key);
            if (value != null) {
                ret.put(key, value);
            }
        }
        return ret;
    }

    /**
     * Values keep the iteration order of keys, and null mapper results are skipped.
     */
    public static <K,V> ArrayList<V> mapNonNull(Set<K> keys, MapperNotNull<K, V> mapper) {
        ArrayList<V> ret = new ArrayList<>(keys.size());
        for (K key : keys) {
            V value = mapper.map(key);
            if (value != null) {
                ret.add(value);
            }
        }
        return ret;
    }

    /**
     * A later value with an already seen key replaces the earlier value but keeps the first key's
     * position in the LinkedHashMap. The String returned by keyOf is cast to K without a check.
     */
    public static <K, V> LinkedHashMap<K, V> indexBy(Collection<V> collection, ToMapper<K,V> mapper) {
        LinkedHashMap<K, V> map = new LinkedHashMap<>(collection.size());
        for (V value : collection){
            K key = (K) mapper.keyOf(value);
            map.put(key, value);
        }
        return map;
    }


    /**
     * Only the keys in keyUpdate are examined, so its sets decide which entries of previous and
     * current are compared.
     */
    public static <K, V> MapUpdate<K, V> computeMapUpdate(KeyUpdate<K> keyUpdate, final Map<K, V> previous, final Map<K, V> current) {
        LinkedHashMap<K, V> added = associateNonNull(keyUpdate.added, new MapperNotNull<K, V>() {
            @Override
            public V map(K key) {
                return current.get(key);
            }
        });
        LinkedHashMap<K, V> removed = associateNonNull(keyUpdate.removed, new MapperNotNull<K, V>() {
            @Override
            public V map(K key) {
                return previous.get(key);
            }
        });

        LinkedHashMap<K, Pair<V, V>> changed = new LinkedHashMap<>(keyUpdate.common.size());
        for (K key : keyUpdate.common) {
            V lv = current.get(key);
            V rv = previous.get(key);

            // A common key is reported only when both values are non-null and differ by equals.
            // Example: previous {x=1}, current {x=2} gives changed {x=(1,2)}, while {x=1} against
            // {x=1} gives nothing.
            if (lv != null && rv != null && !rv.equals(lv)) {
                changed.put(key, new Pair<>(rv, lv));
            }
        }

        return new MapUpdate<>(added, changed, removed);
    }

}
