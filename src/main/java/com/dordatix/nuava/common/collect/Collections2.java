package com.dordatix.nuava.common.collect;

import com.dordatix.nuava.common.base.Function;
import com.dordatix.nuava.common.base.Predicate;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Live views of a collection: filtered (the elements a predicate keeps) or transformed (each
 * element passed through a function). A view reads its source each time it is iterated.
 */
public final class Collections2 {
    private Collections2() {
    }

    public static <E> Collection<E> filter(Collection<E> unfiltered, Predicate<? super E> predicate) {
        if (unfiltered == null || predicate == null) {
            throw new NullPointerException();
        }
        return new FilteredCollection<>(unfiltered, predicate);
    }

    public static <F, T> Collection<T> transform(Collection<F> fromCollection, Function<? super F, T> function) {
        return new TransformedCollection<>(fromCollection, function);
    }

    static class FilteredCollection<E> extends AbstractCollection<E> {
        final Collection<E> unfiltered;
        final Predicate<? super E> predicate;

        FilteredCollection(Collection<E> unfiltered, Predicate<? super E> predicate) {
            this.unfiltered = unfiltered;
            this.predicate = predicate;
        }

        @Override
        public Iterator<E> iterator() {
            return filterIterator(unfiltered.iterator(), predicate);
        }

        @Override
        public int size() {
            int size = 0;
            for (E e : unfiltered) {
                if (predicate.apply(e)) {
                    size++;
                }
            }
            return size;
        }

        @Override
        public boolean isEmpty() {
            return !iterator().hasNext();
        }
    }

    static <E> Iterator<E> filterIterator(final Iterator<E> unfiltered, final Predicate<? super E> predicate) {
        return new Iterator<E>() {
            private E nextElement;
            private boolean ready;

            @Override
            public boolean hasNext() {
                while (!ready && unfiltered.hasNext()) {
                    E candidate = unfiltered.next();
                    if (predicate.apply(candidate)) {
                        nextElement = candidate;
                        ready = true;
                    }
                }
                return ready;
            }

            @Override
            public E next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                ready = false;
                E result = nextElement;
                nextElement = null;
                return result;
            }
        };
    }

    public static class TransformedCollection<F, T> extends AbstractCollection<T> {
        final Collection<F> fromCollection;
        final Function<? super F, ? extends T> function;

        public TransformedCollection(Collection<F> fromCollection, Function<? super F, ? extends T> function) {
            if (fromCollection == null || function == null) {
                throw new NullPointerException();
            }
            this.fromCollection = fromCollection;
            this.function = function;
        }

        @Override
        public void clear() {
            fromCollection.clear();
        }

        @Override
        public boolean isEmpty() {
            return fromCollection.isEmpty();
        }

        @Override
        public Iterator<T> iterator() {
            return new TransformedIterator<F, T>(fromCollection.iterator()) {
                @Override
                T transform(F from) {
                    return function.apply(from);
                }
            };
        }

        @Override
        public int size() {
            return fromCollection.size();
        }
    }
}
