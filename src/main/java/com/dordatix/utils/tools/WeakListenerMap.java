/*
 * Groups weak listener collections by key behind one serial queue that the map creates and shares
 * with each collection it builds. addListener queues a task that finds or creates the collection,
 * then queues a second task on that same queue to insert the listener unless an equal one is
 * already held. notifyListeners uses execute to queue a pass that calls the collection under
 * defaultKey and then the key's own collection inline. removeListener queues a sweep over every
 * collection that removes the listener wherever it appears.
 */
package com.dordatix.utils.tools;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class WeakListenerMap<T, U> {

    public interface ListenerCall<U> extends WeakListenerCollection.ListenerCall<U> {
    }

    public final DispatchQueue queue = new DispatchQueue("WeakListenerMap", DispatchQueueType.Serial);
    public final HashMap<T, WeakListenerCollection<U>> collections = new HashMap<>();
    public final T defaultKey = (T) "";

    public final void addListener(final T key, final U listener) {
        queue.enqueue(new Runnable() {
            @Override
            public final void run() {
                WeakListenerCollection listenerCollection = collections.get(key);
                if (listenerCollection == null) {
                    // Building the collection on this map's queue keeps all of its later work on
                    // the single shared queue.
                    listenerCollection = new WeakListenerCollection(queue);
                    collections.put(key, listenerCollection);
                }
                // A null listener still leaves an empty collection under the key.
                if (listener != null) {
                    final WeakListenerCollection target = listenerCollection;
                    target.queue.enqueue(new Runnable() {
                        @Override
                        public final void run() {
                            HashSet refs = target.refs;
                            boolean containsListener = false;
                            Iterator it = refs.iterator();
                            while (it.hasNext()) {
                                WeakReference weakReference = (WeakReference) it.next();
                                // Matching uses equals on the live referent, so a listener equal
                                // to one already held is not added again. Cleared references are
                                // skipped here and left for a later notify or removal.
                                if (weakReference != null && weakReference.get() != null && weakReference.get().equals(listener)) {
                                    containsListener = true;
                                    break;
                                }
                            }
                            if (!containsListener) {
                                target.refs.add(new WeakReference(listener));
                            }
                        }
                    });
                }
            }
        });
    }

    public final void notifyListeners(final String key, final ListenerCall<U> listenerCall) {
        queue.execute(new Runnable() {
            @Override
            public final void run() {
                if (defaultKey != null) {
                    WeakListenerCollection<U> defaultCollection = collections.get(defaultKey);
                    if (defaultCollection != null) {
                        // dispatch with false runs the pass inline inside this queued task, and no
                        // notified set is collected.
                        defaultCollection.dispatch(listenerCall, false, null);
                    }
                }
                // key must not be null; the check stops the default collection from being notified
                // twice when key equals defaultKey.
                if (!key.equals(defaultKey)) {
                    WeakListenerCollection<U> collection = collections.get(key);
                    if (collection != null) {
                        collection.dispatch(listenerCall, false, null);
                    }
                }
            }
        });
    }

    public final void removeListener(final U listener) {
        queue.enqueue(new Runnable() {
            @Override
            public final void run() {
                // Every key is visited, so a listener added under several keys is removed from all
                // of them.
                for (T key : collections.keySet()) {
                    final WeakListenerCollection listenerCollection = collections.get(key);
                    if (listener != null) {
                        listenerCollection.queue.enqueue(new Runnable() {
                            @Override
                            public final void run() {
                                // Drops the given listener as well as references already cleared
                                Iterator it = listenerCollection.refs.iterator();
                                while (it.hasNext()) {
                                    WeakReference weakReference = (WeakReference) it.next();
                                    if (weakReference.get() == null || weakReference.get().equals(listener)) {
                                        it.remove();
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });
    }
}
