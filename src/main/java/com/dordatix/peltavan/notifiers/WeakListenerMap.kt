/*
 * Keeps one listener collection per key, plus one under defaultKey that is consulted for every
 * key.
 */
package com.dordatix.peltavan.notifiers

import java.util.HashMap
import java.util.LinkedList

class WeakListenerMap<T, U>(@JvmField val defaultKey: T?) {
    @JvmField val listeners = HashMap<T?, WeakListenerCollection<*>>()

    /**
     * Returns the key's collection first, then the default key's. Either one is left out when none
     * is registered.
     */
    fun listenersFor(key: T?): LinkedList<WeakListenerCollection<*>> {
        val listeners = LinkedList<WeakListenerCollection<*>>()

        this.listeners[key]?.let {
            listeners.add(it)
        }

        this.listeners[defaultKey]?.let {
            listeners.add(it)
        }

        return listeners
    }

    /**
     * Extending the collection's call type lets Transaction keep map calls in the same list as
     * collection calls.
     */
    fun interface ListenerCall<U> : WeakListenerCollection.ListenerCall<U>
}
