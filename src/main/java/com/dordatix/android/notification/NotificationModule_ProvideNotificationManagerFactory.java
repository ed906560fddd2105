/*
 * A Dagger Provider for NotificationManager. On each get() it fetches a Context and a
 * NotificationHelper from their providers and passes them to the module's
 * provideNotificationManager, then rejects a null result. The static create and
 * provideNotificationManager methods let callers build the factory, or call the module, directly.
 */
package com.dordatix.android.notification;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationModule_ProvideNotificationManagerFactory
    implements Provider<NotificationManager> {
  private final NotificationModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<NotificationHelper> notificationHelperProvider;

  public NotificationModule_ProvideNotificationManagerFactory(
      NotificationModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NotificationHelper> notificationHelperProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public NotificationManager get() {
    // Nothing is cached here. The helper provider and the module method are called again on every
    // get().
    return provideNotificationManager(
        module, contextProvider.get(), notificationHelperProvider.get());
  }

  public static NotificationModule_ProvideNotificationManagerFactory create(
      NotificationModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NotificationHelper> notificationHelperProvider) {
    return new NotificationModule_ProvideNotificationManagerFactory(
        module, contextProvider, notificationHelperProvider);
  }

  /** Proxies {@link NotificationModule#provideNotificationManager(Context, NotificationHelper)}. */
  public static NotificationManager provideNotificationManager(
      NotificationModule instance, Context context, NotificationHelper notificationHelper) {
    NotificationManager notificationManager =
        instance.provideNotificationManager(context, notificationHelper);
    // Throws if the module returned null, so a missing manager surfaces at injection time.
    Preconditions.checkNotNullFromProvides(notificationManager);
    return notificationManager;
  }
}
