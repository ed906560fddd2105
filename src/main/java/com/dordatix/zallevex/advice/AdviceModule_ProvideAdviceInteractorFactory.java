/*
 * Supplies the AdviceInteractor: each call returns a new AdviceInteractorImpl bound to the given
 * context, with no activity attached yet.
 */
package com.dordatix.zallevex.advice;

import android.content.Context;


public final class AdviceModule_ProvideAdviceInteractorFactory {
  public static AdviceInteractor provideAdviceInteractor(AdviceModule module,
                                                         Context context) {
    return new AdviceInteractorImpl(context);
  }
}
