package com.dordatix.peltavan.notifiers;

/**
 * Wraps the listener that addListener compares live entries against.
 */
class WeakListenerCollection$1 {
    public final Object listener;

    public WeakListenerCollection$1(Object listener) {
        this.listener = listener;
    }
}
