/*
 * Holds a public HashMap that subclasses fill through their own put methods.
 */
package com.dordatix.library.helper;

import java.util.HashMap;

public class MapBuilder<T,V> {
    public HashMap<T,V> map;

    public MapBuilder() {
        map = new HashMap<>();
    }
}
