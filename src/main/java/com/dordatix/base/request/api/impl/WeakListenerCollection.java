package com.dordatix.base.request.api.impl;

/**
 * Value type held for each key in WeakListenerMap.listeners.
 */
class WeakListenerCollection<T> {
    @Override
    public final String toString() {
        throw null;
    }
}
