package com.dordatix.nuava.common.collect;

import com.dordatix.nuava.common.base.Function;
import com.dordatix.nuava.common.base.Predicate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Chains filter and transform over an iterable; toList and toSortedList copy the result into an
 * ImmutableList.
 */
public abstract class FluentIterable<E> implements Iterable<E> {

    protected FluentIterable() {
    }

    public static <E> FluentIterable<E> from(final Iterable<E> iterable) {
        if (iterable instanceof FluentIterable) {
            return (FluentIterable<E>) iterable;
        }
        if (iterable == null) {
            throw new NullPointerException();
        }
        return new FluentIterable<E>() {
            @Override
            public Iterator<E> iterator() {
                return iterable.iterator();
            }
        };
    }

    public final FluentIterable<E> filter(final Predicate<? super E> predicate) {
        final Iterable<E> source = this;
        return new FluentIterable<E>() {
            @Override
            public Iterator<E> iterator() {
                return Collections2.filterIterator(source.iterator(), predicate);
            }
        };
    }

    public final <T> FluentIterable<T> transform(final Function<? super E, T> function) {
        final Iterable<E> source = this;
        return new FluentIterable<T>() {
            @Override
            public Iterator<T> iterator() {
                return new TransformedIterator<E, T>(source.iterator()) {
                    @Override
                    T transform(E from) {
                        return function.apply(from);
                    }
                };
            }
        };
    }

    public final ImmutableList<E> toList() {
        return ImmutableList.copyOf(this);
    }

    public final ImmutableList<E> toSortedList(Comparator<? super E> comparator) {
        List<E> list = new ArrayList<>();
        for (E e : this) {
            list.add(e);
        }
        Collections.sort(list, comparator);
        return ImmutableList.copyOf(list);
    }

    public final boolean isEmpty() {
        return !iterator().hasNext();
    }

    public final int size() {
        int size = 0;
        for (Iterator<E> it = iterator(); it.hasNext(); it.next()) {
            size++;
        }
        return size;
    }

    /** The elements in brackets, as a list prints them: [a, b]. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        boolean first = true;
        for (E e : this) {
            if (!first) {
                sb.append(", ");
            }
            sb.append(e);
            first = false;
        }
        return sb.append(']').toString();
    }
}
