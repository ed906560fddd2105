/*
 * put casts both arguments to String, which throws ClassCastException for any other type, and
 * returns this builder.
 */
package com.dordatix.library.helper;

public class StringMapBuilder extends MapBuilder<String, String> {

    public final MapBuilder put(Object mapKey, Object value) {
        map.put((String) mapKey, (String) value);
        return this;
    }

}
