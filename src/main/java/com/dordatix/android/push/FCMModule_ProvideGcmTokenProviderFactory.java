/*
 * Supplies an FCMTokenProvider on demand: get() asks both providers for their current
 * ApplicationParametersCompat and Context, passes them to FCMModule.provideGcmTokenProvider, and
 * returns what the module builds.
 */
package com.dordatix.android.push;

import android.content.Context;

import com.dordatix.base.compat.ApplicationParametersCompat;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FCMModule_ProvideGcmTokenProviderFactory implements Factory {
  public final FCMModule module;
  public final Provider<ApplicationParametersCompat> applicationParametersProvider;
  public final Provider<Context> contextProvider;

  public FCMModule_ProvideGcmTokenProviderFactory(FCMModule module,
      Provider<ApplicationParametersCompat> applicationParametersProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.applicationParametersProvider = applicationParametersProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Nothing is kept between calls, so each get() calls the module method again with freshly
    // fetched dependencies.
    FCMTokenProvider result = module.provideGcmTokenProvider(applicationParametersProvider.get(), contextProvider.get());
    // The result is passed with a fixed message to WidgetUtils.checkNotNull, then returned
    // unchanged as a raw Object.
    WidgetUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
