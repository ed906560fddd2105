/*
 * Injects MenuView's interactor field. injectMembers takes a value from the provider on each call,
 * and injectView assigns it after casting to MenuInteractor, which throws ClassCastException for
 * any other type.
 */
package com.dordatix.zallevex.menu;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuView_MembersInjector implements MembersInjector<MenuView> {
  private final Provider<MenuInteractor> interactorProvider;

  public MenuView_MembersInjector(Provider<MenuInteractor> interactorProvider) {
    this.interactorProvider = interactorProvider;
  }

  @Override
  public void injectMembers(MenuView instance) {
    MenuView_MembersInjector.injectView(instance, interactorProvider.get());
  }

  public static void injectView(MenuView instance, Object view) {
    instance.interactor = (MenuInteractor) view;
  }
}
