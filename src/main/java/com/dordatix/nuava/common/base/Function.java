package com.dordatix.nuava.common.base;

/**
 * Turns one value into another; Collections2.transform and FluentIterable.transform apply it to
 * each element.
 */
public interface Function<F, T> {
    T apply(F input);
}
