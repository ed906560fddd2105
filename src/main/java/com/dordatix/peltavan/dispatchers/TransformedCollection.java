/*
 * Read-through view of a source collection whose iterator wraps each element into an Action bound
 * to the holder's promise; size, emptiness and clear go straight to the source. Nothing is cached,
 * so each iteration builds new Action objects for elements that are not already Actions.
 */
package com.dordatix.peltavan.dispatchers;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

class TransformedCollection<F, T> extends AbstractCollection<T> {

    public final PromiseHolder promiseHolder;
    public final Collection<F> source;

    public TransformedCollection(Collection fromCollection, PromiseHolder promiseHolder) {
        // If it is necessary to allow fromCollection to be null, make sure you write safety checks in all methods
        if (fromCollection == null) {
            throw new IllegalArgumentException("fromCollection shouldn't be null");
        }

        this.source = fromCollection;
        this.promiseHolder = promiseHolder;
    }

    @Override
    public final void clear() {
        source.clear();
    }

    @Override
    public final boolean isEmpty() {
        return source.isEmpty();
    }

    @Override
    public final Iterator<T> iterator() {
        // The empty braces create an anonymous subclass, because TransformedIterator is abstract.
        return new TransformedIterator<F, T>(source.iterator(), promiseHolder) {};
    }

    @Override
    public final int size() {
        return source.size();
    }
}
