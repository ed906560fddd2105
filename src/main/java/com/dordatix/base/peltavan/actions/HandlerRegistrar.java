/*
 * Declares an empty interface with no methods.
 */
package com.dordatix.base.peltavan.actions;

public interface HandlerRegistrar {
}
