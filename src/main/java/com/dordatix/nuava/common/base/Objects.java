package com.dordatix.nuava.common.base;

import java.util.Arrays;

/**
 * Null-safe equality and hash code of several values.
 */
public final class Objects {
    private Objects() {
    }

    /** True when both are null or a.equals(b). */
    public static boolean equal(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /** The hash code of the values taken in order, as Arrays.hashCode. */
    public static int hashCode(Object... objects) {
        return Arrays.hashCode(objects);
    }
}
