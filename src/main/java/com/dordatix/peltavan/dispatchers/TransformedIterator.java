package com.dordatix.peltavan.dispatchers;

import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionPromise;

import java.util.Iterator;

/**
 * Abstract with no abstract methods; used through an anonymous subclass.
 */
abstract class TransformedIterator<F, T> implements Iterator<T> {
    private final PromiseHolder promiseHolder;
    public final Iterator<? extends F> backingIterator;

    public TransformedIterator(Iterator<? extends F> backingIterator, PromiseHolder promiseHolder) {
        if (backingIterator == null) {
            throw new IllegalArgumentException("backingIterator shouldn't be null");
        }

        this.backingIterator = backingIterator;
        this.promiseHolder = promiseHolder;
    }

    @Override
    public final boolean hasNext() {
        return backingIterator.hasNext();
    }

    @Override
    public final T next() {
        return transform(backingIterator.next(), promiseHolder);
    }

    @Override
    public final void remove() {
        // Removes from the source collection.
        backingIterator.remove();
    }

    /**
     * Wraps an element into an {@link Action} carrying the holder's promise. An element that is
     * already an Action is not wrapped again; it is given the holder's promise instead.
     *
     * @param fromElement  Either an Action or an Object.
     * @param promiseHolder holder of the promise to attach
     * @return the resulting action
     */
    private T transform(F fromElement, PromiseHolder promiseHolder) {
        ActionPromise promise = promiseHolder.promise;

        if (fromElement instanceof Action) {
            Action action = (Action) fromElement;
            // Overwrites any promise the action held, so from here on it reports only to the batch
            // promise.
            action.promise = promise;
            return (T) action;
        }

        // A new Action on every iteration, so iterating twice yields distinct objects; a null
        // element throws in the Action constructor.
        return (T) new Action(fromElement, promise);
    }
}
