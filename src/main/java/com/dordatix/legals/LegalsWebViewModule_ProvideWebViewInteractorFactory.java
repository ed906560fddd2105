/*
 * Creates a new LegalsWebViewInteractorImpl from the given AuthManager and Context on each call,
 * returned as the contract's Interactor type.
 */
package com.dordatix.legals;

import android.content.Context;

import com.dordatix.auth.AuthManager;

public final class LegalsWebViewModule_ProvideWebViewInteractorFactory {
  public static LegalsWebViewContract.Interactor provideWebViewInteractor(LegalsWebViewModule instance,
      AuthManager authManager, Context context) {
    return new LegalsWebViewInteractorImpl(authManager, context);
  }
}
