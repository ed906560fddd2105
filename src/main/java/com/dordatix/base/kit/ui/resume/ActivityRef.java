/*
 * Wraps an owner object; users cast owner back to its known type.
 */
package com.dordatix.base.kit.ui.resume;

public final class ActivityRef {
    public final Object owner;

    public ActivityRef(Object ref) {
        this.owner = ref;
    }
}
