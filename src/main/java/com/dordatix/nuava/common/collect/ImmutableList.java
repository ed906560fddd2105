package com.dordatix.nuava.common.collect;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.RandomAccess;

/**
 * A list that cannot change after it is built and holds no null element (copyOf, of and the
 * Builder throw NullPointerException on one). Mutators throw UnsupportedOperationException.
 * It equals any List with the same elements in the same order. Jackson reads a JSON array into
 * one through ImmutableListDeserializer.
 */
@JsonDeserialize(using = ImmutableListDeserializer.class)
public class ImmutableList<E> extends AbstractList<E> implements RandomAccess, java.io.Serializable {
    private static final ImmutableList<Object> EMPTY =
            new ImmutableList<>(com.google.common.collect.ImmutableList.of());

    private final com.google.common.collect.ImmutableList<E> elements;

    ImmutableList(com.google.common.collect.ImmutableList<E> elements) {
        this.elements = elements;
    }

    @SuppressWarnings("unchecked")
    public static <E> ImmutableList<E> of() {
        return (ImmutableList<E>) EMPTY;
    }

    public static <E> ImmutableList<E> of(E element) {
        return new ImmutableList<>(com.google.common.collect.ImmutableList.of(element));
    }

    @SafeVarargs
    public static <E> ImmutableList<E> of(E first, E... others) {
        Object[] all = new Object[others.length + 1];
        all[0] = first;
        System.arraycopy(others, 0, all, 1, others.length);
        return fromArray(all);
    }

    @SuppressWarnings("unchecked")
    private static <E> ImmutableList<E> fromArray(Object[] array) {
        if (array.length == 0) {
            return of();
        }
        return new ImmutableList<>((com.google.common.collect.ImmutableList<E>)
                com.google.common.collect.ImmutableList.copyOf(array));
    }

    public static <E> ImmutableList<E> copyOf(E[] elements) {
        return fromArray(elements.clone());
    }

    @SuppressWarnings("unchecked")
    public static <E> ImmutableList<E> copyOf(Collection<? extends E> elements) {
        if (elements instanceof ImmutableList) {
            return (ImmutableList<E>) elements;
        }
        return fromArray(elements.toArray());
    }

    @SuppressWarnings("unchecked")
    public static <E> ImmutableList<E> copyOf(Iterable<? extends E> elements) {
        if (elements instanceof Collection) {
            return copyOf((Collection<? extends E>) elements);
        }
        return copyOf(elements.iterator());
    }

    public static <E> ImmutableList<E> copyOf(Iterator<? extends E> elements) {
        return new Builder<E>().addAll(elements).build();
    }

    public static <E> Builder<E> builder() {
        return new Builder<>();
    }

    @Override
    public E get(int index) {
        return elements.get(index);
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public int indexOf(Object object) {
        return elements.indexOf(object);
    }

    @Override
    public boolean contains(Object object) {
        return elements.contains(object);
    }

    @Override
    public Iterator<E> iterator() {
        return elements.iterator();
    }

    @Override
    public ImmutableList<E> subList(int fromIndex, int toIndex) {
        return new ImmutableList<>(elements.subList(fromIndex, toIndex));
    }

    public ImmutableList<E> reverse() {
        return new ImmutableList<>(elements.reverse());
    }

    /** Collects elements in the order added; build() may be called more than once. */
    public static final class Builder<E> {
        private final com.google.common.collect.ImmutableList.Builder<E> builder =
                com.google.common.collect.ImmutableList.builder();

        public Builder() {
        }

        public Builder<E> add(E element) {
            builder.add(element);
            return this;
        }

        @SafeVarargs
        public final Builder<E> add(E... elements) {
            builder.add(Arrays.copyOf(elements, elements.length));
            return this;
        }

        public Builder<E> addAll(Iterable<? extends E> elements) {
            builder.addAll(elements);
            return this;
        }

        public Builder<E> addAll(Iterator<? extends E> elements) {
            builder.addAll(elements);
            return this;
        }

        public ImmutableList<E> build() {
            com.google.common.collect.ImmutableList<E> list = builder.build();
            return list.isEmpty() ? ImmutableList.<E>of() : new ImmutableList<>(list);
        }
    }
}
