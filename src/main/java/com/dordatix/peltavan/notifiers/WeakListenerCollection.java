/*
 * Keeps listeners through weak references in insertion order, so registering does not keep a
 * listener alive. addListener ignores null and any listener equal to a live entry. dispatch
 * invokes a call on each live listener and prunes cleared references as it goes. removeListener
 * drops matching entries and cleared ones.
 */
package com.dordatix.peltavan.notifiers;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class WeakListenerCollection<T> {

    /**
     * WeakReference does not override equals, so the set itself cannot detect duplicate listeners;
     * addListener's scan does that.
     */
    public final LinkedHashSet<WeakReference<T>> listeners = new LinkedHashSet<>();

    final public void addListener(T listener) {
        if (listener == null) return;
        ListenerToAdd match = new ListenerToAdd(listener);
        Iterator<WeakReference<T>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            T value = iterator.next().get();
            // Matching uses equals, so two distinct but equal listeners count as one registration.
            if (value != null && value.equals(match.listener)) {
                return;
            }
        }
        listeners.add(new WeakReference<>(listener));
    }

    /**
     * The collector may be null; when given, it receives each listener that was invoked.
     */
    public final void dispatch(final ListenerCall<? super T> listenerCall, final Set<? super T> dispatchedListenerTypeCollector) {
        Iterator<WeakReference<T>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<T> wr = iterator.next();
            T value = wr.get();
            if (value == null) {
                iterator.remove();
            } else {
                // The iterator stays live during the call, so listenerCall must not add to or
                // remove from this collection.
                listenerCall.invoke(value);
                if (dispatchedListenerTypeCollector != null) {
                    dispatchedListenerTypeCollector.add(value);
                }
            }
        }

    }

    final public void removeListener(T listener) {
        if (listener == null) return;
        Iterator<WeakReference<T>> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            WeakReference<T> wr = iterator.next();
            T value = wr.get();
            // Cleared references are purged in the same pass as the matching listener.
            if (value == null || value.equals(listener)) {
                iterator.remove();
            }
        }
    }


    public interface ListenerCall<T> {
        void invoke(T listener);
    }

    private static class ListenerToAdd {
        public final Object listener;

        public ListenerToAdd(Object listener) {
            this.listener = listener;
        }
    }
}
