/*
 * Two Guava Function constants that project a Map.Entry onto one side: KEY returns its key and
 * VALUE its value, and a null entry throws NullPointerException.
 */
package com.dordatix.nuava.common.collect;

import com.google.common.base.Function;

import java.util.Map;

public enum Maps$EntryFunction implements Function<Map.Entry<?, ?>, Object> {
    KEY {
        @Override
        public Object apply(final Map.Entry<?, ?> entry) {
            return entry.getKey();
        }
    }, 
    VALUE {
        @Override
        public Object apply(final Map.Entry<?, ?> entry) {
            return entry.getValue();
        }
    };
}
