package com.dordatix.peltavan.notifiers

import java.util.HashMap
import java.util.LinkedList

class WeakListenerMap<T, U>(val defaultKey: T?) {
    val listenersByKey = HashMap<T?, WeakListenerCollection<*>>()

    /**
     * Holds the key's own collection, then the default key's. When key equals defaultKey, the same
     * collection is listed twice.
     */
    fun listenersFor(key: T?): LinkedList<WeakListenerCollection<*>> {
        val listeners = LinkedList<WeakListenerCollection<*>>()

        listenersByKey[key]?.let {
            listeners.add(it)
        }

        listenersByKey[defaultKey]?.let {
            listeners.add(it)
        }

        return listeners
    }

    interface ListenerCall<U> : WeakListenerCollection.ListenerCall<U>
}
