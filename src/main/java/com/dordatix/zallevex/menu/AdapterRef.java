/*
 * Wraps a MenuAdapter so that row views can reach the adapter and its listener when they are
 * clicked.
 */
package com.dordatix.zallevex.menu;

public final class AdapterRef {

    public final MenuAdapter adapter;

    public AdapterRef(MenuAdapter adapter) {
        this.adapter = adapter;
    }
}
