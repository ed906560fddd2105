/*
 * Builds the menu interactor: each call returns a new MenuInteractorImpl over the given Context
 * and data notifier.
 */
package com.dordatix.zallevex.menu;

import android.content.Context;

import com.dordatix.android.kit.zallevex.peltavan.notifiers.ZallevexDataNotifier;


public final class MenuModule_ProvideMenuInteractorFactory {
  public static MenuInteractorImpl provideMenuInteractor(MenuModule instance, Context context,
      ZallevexDataNotifier notifier) {
    return new MenuInteractorImpl(context, notifier);
  }
}
