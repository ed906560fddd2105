/*
 * Single-method contract that Hilt_MenuView casts its component to in order to inject MenuView's
 * members.
 */
package com.dordatix.zallevex.menu;

public interface MenuView_GeneratedInjector {
  void injectMenuView(MenuView menuView);
}
