/*
 * Keeps a set of listeners and calls a caller-supplied action on each. Adding and clearing are
 * wrapped in runnables handed to the queue's enqueue. notifyListeners runs on the calling thread
 * over a copy of the set taken under its lock, so changes made during a pass do not affect that
 * pass.
 */
package com.dordatix.utils.tools;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ListenerCollection<T> {

    public interface ListenerCall<T> {
        void call(T listener);
    }

    public final DispatchQueue queue;
    public final HashSet<T> listeners = new HashSet<>();

    public ListenerCollection() {
        this(null);
    }

    public ListenerCollection(DispatchQueue dispatchQueue) {
        // A null queue gets a private serial queue of its own instead of failing.
        if (dispatchQueue != null) {
            this.queue = dispatchQueue;
        } else {
            this.queue = new DispatchQueue("ListenerCollection", DispatchQueueType.Serial);
        }
    }

    public final void add(final T listener) {
        // Null listeners are dropped before anything is queued.
        if (listener == null) {
            return;
        }
        queue.enqueue(new Runnable() {
            @Override
            public final void run() {
                synchronized (listeners) {
                    listeners.add(listener);
                }
            }
        });
    }

    public final void notifyListeners(ListenerCall<T> listenerCall, Set<? super T> notifiedListeners) {
        final ArrayList<T> snapshot;
        synchronized (listeners) {
            // Copying under the lock lets listeners run without holding it, and lets the set
            // change while they run.
            snapshot = new ArrayList<>(listeners);
        }
        for (T listener : snapshot) {
            listenerCall.call(listener);
            if (notifiedListeners != null) {
                notifiedListeners.add(listener);
            }
        }
    }

    public final void clear() {
        queue.enqueue(new Runnable() {
            @Override
            public final void run() {
                synchronized (listeners) {
                    listeners.clear();
                }
            }
        });
    }
}
