/*
 * Supplies a String key for a value; indexBy builds its map keys from it.
 */
package com.dordatix.peltavan.notifiers;

public interface ToMapper<K,V> {
    String keyOf(Object value);
}
