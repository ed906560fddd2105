/*
 * Error callback for a promise; returning true marks the error handled.
 */
package com.dordatix.peltavan.actions;

public interface ActionError {
    boolean onError(Object source, Error error, boolean alreadyHandled);
}
