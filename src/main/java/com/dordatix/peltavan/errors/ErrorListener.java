/*
 * Defines a listener that reports through isEnabled whether it is active.
 */
package com.dordatix.peltavan.errors;

public interface ErrorListener {
    boolean isEnabled();
}
