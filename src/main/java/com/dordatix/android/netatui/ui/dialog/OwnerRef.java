/*
 * Wraps one object so a listener or adapter can reach its owner.
 */
package com.dordatix.android.netatui.ui.dialog;

public final class OwnerRef {
    public final Object owner;

    public OwnerRef(Object owner) {
        this.owner = owner;
    }
}
