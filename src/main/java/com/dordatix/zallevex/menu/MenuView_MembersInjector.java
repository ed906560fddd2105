package com.dordatix.zallevex.menu;

import dagger.MembersInjector;

public final class MenuView_MembersInjector implements MembersInjector<MenuView> {
  public static void injectView(MenuView instance, Object view) {
    // Throws ClassCastException unless the value implements MenuInteractor.
    instance.interactor = (MenuInteractor) view;
  }
}
