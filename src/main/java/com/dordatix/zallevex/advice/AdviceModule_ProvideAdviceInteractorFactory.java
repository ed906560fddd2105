package com.dordatix.zallevex.advice;

import android.content.Context;

import dagger.internal.Provider;

public final class AdviceModule_ProvideAdviceInteractorFactory implements Provider {
  /**
   * Each call returns a new interactor, and the module argument is not read.
   */
  public static AdviceInteractor provideAdviceInteractor(AdviceModule module,
                                                         Context context) {
    return new AdviceInteractorImpl(context);
  }
}
