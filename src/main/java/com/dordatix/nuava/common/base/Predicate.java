package com.dordatix.nuava.common.base;

/**
 * Says whether a value is kept; Collections2.filter and FluentIterable.filter keep the elements
 * for which it returns true.
 */
public interface Predicate<T> {
    boolean apply(T input);
}
