/*
 * Reference-counted completion tracker: retain before work, release after, errors through
 * handleError.
 */
package com.dordatix.peltavan.actions;

public interface ActionPromise {
    void release();
    boolean handleError(Object source, Error error, boolean alreadyHandled);
    void retain();
}
