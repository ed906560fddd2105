/*
 * Writes one parsed value into a target object while parsing.
 */
package com.dordatix.mapper;

public interface StockerSetter<T, U> {
    void set(T target, U value);
}
