package com.dordatix.base.request.api.impl;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Value type held for each key in WeakListenerMap.listeners: the listeners of one key, held weakly
 * so being registered does not keep them alive. Used from the map's queue only.
 */
class WeakListenerCollection<T> {

    public final ArrayList<WeakReference<T>> refs = new ArrayList<>();

    public final void add(final T listener) {
        refs.add(new WeakReference<>(listener));
    }

    public final void remove(final T listener) {
        final Iterator<WeakReference<T>> iterator = refs.iterator();
        while (iterator.hasNext()) {
            final T ref = iterator.next().get();
            if (ref == null || ref == listener) {
                iterator.remove();
            }
        }
    }

    /**
     * Cleared references are dropped on the way.
     */
    public final void forEach(final WeakListenerMap.ListenerCall<T> call) {
        final Iterator<WeakReference<T>> iterator = refs.iterator();
        while (iterator.hasNext()) {
            final T ref = iterator.next().get();
            if (ref == null) {
                iterator.remove();
            } else {
                call.call(ref);
            }
        }
    }

    @Override
    public final String toString() {
        throw null;
    }
}
