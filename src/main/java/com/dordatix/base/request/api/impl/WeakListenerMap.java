/*
 * Keeps weakly held listeners under keys and runs every change on its own serial DispatchQueue,
 * which WeakListenerTask also uses to deliver calls.
 */
package com.dordatix.base.request.api.impl;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.HashMap;

class WeakListenerMap<T, U> {

    /**
     * Applied to each live listener; the default does nothing.
     */
    public interface ListenerCall<U> {
        default void call(U listener) {
        }
    }

    /**
     * Serial, so adds, removals and calls run one at a time in submission order and the listeners
     * map needs no lock.
     */
    public final DispatchQueue queue;
    public final HashMap<T, WeakListenerCollection<U>> listeners;
    public final String name;

    public WeakListenerMap() {
        this.listeners = new HashMap();
        // Key whose listeners WeakListenerTask calls for every key.
        this.name = "";
        this.queue = new DispatchQueue("WeakListenerMap", DispatchQueueType.Serial);
    }

    public final void add(final T key, final U listener) {
        // The listener is stored when this task runs, so calls queued earlier do not reach it.
        queue.async(new Runnable() {
            @Override
            public void run() {
                WeakListenerCollection<U> collection = listeners.get(key);
                if (collection == null) {
                    collection = new WeakListenerCollection<>();
                    listeners.put(key, collection);
                }
                collection.add(listener);
            }
        });
    }

    /**
     * Removes the listener under every key.
     */
    public final void remove(final U listener) {
        queue.async(new Runnable() {
            @Override
            public void run() {
                for (WeakListenerCollection<U> collection : listeners.values()) {
                    collection.remove(listener);
                }
            }
        });
    }
}
