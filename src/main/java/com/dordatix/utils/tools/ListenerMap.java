/*
 * Groups listener collections by key. Adding, removing and clearing are handed to the queue via
 * enqueue, and each new collection is built on that same queue. The notify methods read the map
 * directly on the calling thread. notifyListeners calls the collection under defaultKey, if there
 * is one, before the given key's collection, and passes the same notified set to both.
 */
package com.dordatix.utils.tools;

import com.dordatix.base.request.GenericListener;
import com.dordatix.dispatch.DispatchQueue;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ListenerMap<T, U> {

    public interface ListenerCall<U> extends ListenerCollection.ListenerCall<U> {
    }

    public final DispatchQueue queue;
    public final HashMap<T, ListenerCollection<U>> collections = new HashMap<>();
    public final T defaultKey = (T) "";

    public ListenerMap(DispatchQueue dispatchQueue) {
        this.queue = dispatchQueue;
    }

    public final void addListener(final Object key, final GenericListener listener) {
        queue.enqueue(new Runnable() {
            @Override
            public final void run() {
                ListenerCollection listenerCollection = collections.get(key);
                if (listenerCollection == null) {
                    // The new collection shares this map's queue, so its own add is queued there
                    // too.
                    listenerCollection = new ListenerCollection(queue);
                    collections.put((T) key, listenerCollection);
                }
                listenerCollection.add(listener);
            }
        });
    }

    public final void removeListeners(final String key) {
        queue.enqueue(new Runnable() {
            @Override
            public final void run() {
                ListenerCollection listenerCollection = collections.get(key);
                if (listenerCollection != null) {
                    // Only the collection's listeners are cleared; its entry stays in the map, so
                    // a later add for this key reuses it.
                    listenerCollection.clear();
                }
            }
        });
    }

    public final void notifyAllListeners(ListenerCall<U> listenerCall, Set<? super U> notifiedListeners) {
        for (Map.Entry<T, ListenerCollection<U>> entry : collections.entrySet()) {
            entry.getValue().notifyListeners(listenerCall, notifiedListeners);
        }
    }

    public final void notifyListeners(T key, ListenerCall<U> listenerCall, Set<? super U> notifiedListeners) {
        if (defaultKey != null) {
            ListenerCollection<U> defaultCollection = collections.get(defaultKey);
            if (defaultCollection != null) {
                defaultCollection.notifyListeners(listenerCall, notifiedListeners);
            }
        }
        // equals is called on key, so key must not be null; skipping the default key keeps its
        // collection from being notified twice.
        if (!key.equals(defaultKey)) {
            ListenerCollection<U> collection = collections.get(key);
            if (collection != null) {
                collection.notifyListeners(listenerCall, notifiedListeners);
            }
        }
    }

    public final void clear() {
        queue.enqueue(new Runnable() {
            @Override
            public final void run() {
                collections.clear();
            }
        });
    }
}
