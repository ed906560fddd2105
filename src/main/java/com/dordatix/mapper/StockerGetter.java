/*
 * Reads one field's value from an object, for serialization through unstock.
 */
package com.dordatix.mapper;

public interface StockerGetter<T, U> {
    U get(T target);
}
