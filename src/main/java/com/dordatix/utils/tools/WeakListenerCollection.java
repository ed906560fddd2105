/*
 * Holds listeners through weak references, so being held here does not stop them from being
 * garbage-collected. notifyListeners calls each live listener and removes references whose
 * listener is gone. dispatch runs that pass either on the calling thread or as a task given to the
 * queue's execute. toString reports the count and each current referent.
 */
package com.dordatix.utils.tools;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.library.utils.log.log.log;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class WeakListenerCollection<T> {

    public interface ListenerCall<V> {
        void call(V listener);
    }

    public final DispatchQueue queue;
    /**
     * WeakReference keeps identity equality, so the set alone does not stop one listener from
     * being held by two separate references.
     */
    public final HashSet<WeakReference<T>> refs = new HashSet<>();

    public WeakListenerCollection() {
        this(null);
    }

    public WeakListenerCollection(DispatchQueue dispatchQueue) {
        if (dispatchQueue != null) {
            this.queue = dispatchQueue;
        } else {
            this.queue = new DispatchQueue("WeakListenerCollection", DispatchQueueType.Serial);
        }
    }

    public final void dispatch(final ListenerCall<T> listenerCall, boolean isAsync, final Set<? super T> notifiedListeners) {
        // With isAsync false the pass runs on the calling thread and finishes before dispatch
        // returns.
        if (isAsync) {
            queue.execute(new Runnable() {
                @Override
                public final void run() {
                    notifyListeners(listenerCall, notifiedListeners);
                }
            });
            return;
        }
        notifyListeners(listenerCall, notifiedListeners);
    }

    public final void notifyListeners(ListenerCall<T> listenerCall, Set<? super T> notifiedListeners) {
        Iterator<WeakReference<T>> refsIt = refs.iterator();
        while (refsIt.hasNext()) {
            Object ref = ((WeakReference) refsIt.next()).get();
            // A null from get means the listener was collected, so its reference is dropped
            // through the iterator, the way to remove entries while iterating a HashSet.
            if (ref == null) {
                refsIt.remove();
            } else {
                listenerCall.call((T) ref);
                if (notifiedListeners != null) {
                    notifiedListeners.add((T) ref);
                }
            }
        }
    }

    @Override
    public final String toString() {
        Iterator<WeakReference<T>> refsIt = refs.iterator();
        log description = new log();
        description.name("len");
        description.value(refs.size());
        while (refsIt.hasNext()) {
            Reference reference = refsIt.next();
            description.name("ref");
            // A cleared reference contributes a null value here, and the length above counts it
            // too.
            description.value(reference.get());
        }
        return description.builder.toString();
    }
}
