package com.dordatix.utils.tools;

/**
 * Holds one instance, created on first use by {@link #createInstance()}.
 */
public abstract class NASingleton<T> {

    private volatile T instance;

    public abstract T createInstance();

    public T getInstance() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = createInstance();
                    instance = result;
                }
            }
        }
        return result;
    }
}
