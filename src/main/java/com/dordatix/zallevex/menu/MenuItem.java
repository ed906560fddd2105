/*
 * Immutable menu entry pairing an id with its displayed title and icon; dividers are null list
 * entries, not MenuItems.
 */
package com.dordatix.zallevex.menu;

import android.graphics.drawable.Drawable;

public class MenuItem {

    public final int id;
    public final String title;
    public final Drawable icon;

    public MenuItem(int id, String title, Drawable icon) {
        this.id = id;
        this.title = title;
        this.icon = icon;
    }
}
