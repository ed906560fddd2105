/*
 * Collects TLV items keyed by their type byte, each value stored as the bytes of a string.
 */
package com.dordatix.wacmanager;

import java.nio.charset.Charset;
import java.util.HashMap;

class TLV8 {

    public final HashMap<Byte, Item> items = new HashMap<>();

    /**
     * Encodes with the platform default charset; a second put with the same key replaces the
     * earlier item.
     */
    public final void put(byte key, String input) {
        byte[] value = input.getBytes(Charset.defaultCharset());
        items.put (key, new Item(key, value));
    }

    public static class Item {
        public final byte type;
        public final byte[] value;

        public Item(byte type, byte[] value) {
            this.type = type;
            this.value = value;
        }
    }
}
