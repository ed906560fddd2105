package com.dordatix.nuava.common.collect;

import java.util.Iterator;

/**
 * An iterator that hands out transform(element) for each element of the backing iterator.
 * transform returns the element itself unless a subclass says otherwise.
 */
public class TransformedIterator<F, T> implements Iterator<T> {
    final Iterator<? extends F> backingIterator;

    protected TransformedIterator(Iterator<? extends F> backingIterator) {
        this.backingIterator = backingIterator;
    }

    @SuppressWarnings("unchecked")
    T transform(F from) {
        return (T) from;
    }

    @Override
    public final boolean hasNext() {
        return backingIterator.hasNext();
    }

    @Override
    public final T next() {
        return transform(backingIterator.next());
    }

    @Override
    public final void remove() {
        backingIterator.remove();
    }
}
