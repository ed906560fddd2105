package com.dordatix.android.wifi.connectivity;

// holds a reference to another object
public final class ObjectHolder {
    /**
     * Untyped reference. Readers cast it to the type they expect, and a wrong cast fails only at
     * runtime.
     */
    public final Object value;

    public ObjectHolder(Object value) {
        this.value = value;
    }
}
