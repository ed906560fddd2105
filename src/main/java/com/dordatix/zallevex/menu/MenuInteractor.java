/*
 * Contract for filling the menu: supply a host with setView, then call refresh to rebuild the
 * entries.
 */
package com.dordatix.zallevex.menu;

public interface MenuInteractor {
    void setView(MenuViewHost view);

    void refresh();
}
