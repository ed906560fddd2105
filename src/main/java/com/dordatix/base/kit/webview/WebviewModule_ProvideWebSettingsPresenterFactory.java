/*
 * Creates the web view presenter from its dependencies. The module instance is ignored and the
 * rest go straight to the WebviewPresenterImpl constructor, so each call returns a new presenter
 * with its own main-thread handler.
 */
package com.dordatix.base.kit.webview;

import com.dordatix.auth.AuthManager;
import com.dordatix.base.kit.App;
import com.dordatix.base.kit.core.LogOutManager;
import com.dordatix.base.kit.error.FormattedErrorManager;
import com.dordatix.base.peltavan.dispatchers.BaseDataDispatcher;
import com.dordatix.base.peltavan.notifier.SelectedHomeNotifier;

public final class WebviewModule_ProvideWebSettingsPresenterFactory {

  public static WebviewContract.Presenter provideWebSettingsPresenter(WebviewModule instance, App<?> app,
      AuthManager authManager, LogOutManager logOutManager, BaseDataDispatcher dispatcher,
      SelectedHomeNotifier selectedHomeNotifier, FormattedErrorManager errorManager) {
    return new WebviewPresenterImpl(app, authManager, logOutManager, dispatcher, selectedHomeNotifier, errorManager);
  }
}
