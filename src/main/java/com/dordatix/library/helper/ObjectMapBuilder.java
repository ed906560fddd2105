/*
 * put takes the value first and the key second, which is the reverse of HashMap.put.
 */
package com.dordatix.library.helper;

public class ObjectMapBuilder extends MapBuilder<String, Object> {

    public final void put(Object obj, String mapKey) {
        map.put(mapKey, obj);
    }

}
