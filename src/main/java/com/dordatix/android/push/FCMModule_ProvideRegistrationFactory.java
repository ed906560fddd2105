/*
 * Builds an FCMRegistration by taking four dependencies from their providers and passing them to
 * FCMModule.provideRegistration. The factory holds only the module and the providers and keeps no
 * built instance. It returns the result as a raw Object because it implements the untyped Factory
 * interface.
 */
package com.dordatix.android.push;

import com.dordatix.android.push.api.FCMPushClient;
import com.dordatix.base.compat.ApplicationParametersCompat;
import com.dordatix.base.compat.storage.StorageManagerCompat;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FCMModule_ProvideRegistrationFactory implements Factory {
  public final FCMModule module;
  public final Provider<FCMPushClient> fcmPushClientProvider;
  public final Provider<StorageManagerCompat> storageManagerCompatProvider;
  public final Provider<ApplicationParametersCompat> applicationParametersCompatProvider;
  public final Provider<FCMTokenProvider> fcmTokenProviderProvider;

  public FCMModule_ProvideRegistrationFactory(FCMModule module,
      Provider<FCMPushClient> fcmPushClientProvider,
      Provider<StorageManagerCompat> storageManagerCompatProvider,
      Provider<ApplicationParametersCompat> applicationParametersCompatProvider,
      Provider<FCMTokenProvider> fcmTokenProviderProvider) {
    this.module = module;
    this.fcmPushClientProvider = fcmPushClientProvider;
    this.storageManagerCompatProvider = storageManagerCompatProvider;
    this.applicationParametersCompatProvider = applicationParametersCompatProvider;
    this.fcmTokenProviderProvider = fcmTokenProviderProvider;
  }

  @Override
  public Object get() {
    // Java evaluates arguments left to right, so the providers are queried in this order: push
    // client, storage, parameters, token provider. If any of those get() calls throws, the build
    // stops before the module is reached.
    FCMRegistration result = module.provideRegistration(fcmPushClientProvider.get(), 
        storageManagerCompatProvider.get(), 
        applicationParametersCompatProvider.get(), 
        fcmTokenProviderProvider.get());
    WidgetUtils.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
