package com.dordatix.nuava.common.collect;

import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

/**
 * A set that cannot change after it is built, keeps the order in which elements were first
 * added, and holds no null element. Mutators throw UnsupportedOperationException.
 */
public class ImmutableSet<E> extends AbstractSet<E> implements java.io.Serializable {
    private static final ImmutableSet<Object> EMPTY =
            new ImmutableSet<>(com.google.common.collect.ImmutableSet.of());

    private final com.google.common.collect.ImmutableSet<E> elements;

    ImmutableSet(com.google.common.collect.ImmutableSet<E> elements) {
        this.elements = elements;
    }

    @SuppressWarnings("unchecked")
    public static <E> ImmutableSet<E> of() {
        return (ImmutableSet<E>) EMPTY;
    }

    @SafeVarargs
    public static <E> ImmutableSet<E> of(E first, E... others) {
        return new Builder<E>().add(first).add(others).build();
    }

    @SuppressWarnings("unchecked")
    public static <E> ImmutableSet<E> copyOf(Collection<? extends E> elements) {
        if (elements instanceof ImmutableSet) {
            return (ImmutableSet<E>) elements;
        }
        return new Builder<E>().addAll(elements).build();
    }

    public static <E> ImmutableSet<E> copyOf(Iterable<? extends E> elements) {
        return new Builder<E>().addAll(elements).build();
    }

    public static <E> ImmutableSet<E> copyOf(E[] elements) {
        return new Builder<E>().add(elements).build();
    }

    public static <E> Builder<E> builder() {
        return new Builder<>();
    }

    @Override
    public Iterator<E> iterator() {
        return elements.iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }

    @Override
    public boolean contains(Object object) {
        return elements.contains(object);
    }

    public ImmutableList<E> asList() {
        return ImmutableList.copyOf(this);
    }

    /** Collects elements; an element added twice is kept once, at its first place. */
    public static final class Builder<E> {
        private final com.google.common.collect.ImmutableSet.Builder<E> builder =
                com.google.common.collect.ImmutableSet.builder();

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

        public ImmutableSet<E> build() {
            com.google.common.collect.ImmutableSet<E> set = builder.build();
            return set.isEmpty() ? ImmutableSet.<E>of() : new ImmutableSet<>(set);
        }
    }
}
