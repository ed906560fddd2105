package com.dordatix.interfaces;

/**
 * Receives one value of type T.
 */
public interface GenericListener<T> {
    void onEvent(T value);
}
