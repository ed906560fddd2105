/*
 * A Dagger Provider for NotificationHelper. Each get() reads a Context and a
 * NotificationViewConfig from their providers and passes them to the module's
 * provideNotificationHelper. A null result from the module is rejected instead of returned. The
 * static create and provideNotificationHelper methods let callers build the factory, or call the
 * module, without going through get().
 */
package com.dordatix.android.notification;

import android.content.Context;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NotificationModule_ProvideNotificationHelperFactory implements Provider<NotificationHelper> {
  private final NotificationModule module;

  private final javax.inject.Provider<Context> contextProvider;

  private final javax.inject.Provider<NotificationViewConfig> notificationViewConfigProvider;

  public NotificationModule_ProvideNotificationHelperFactory(
      NotificationModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NotificationViewConfig> notificationViewConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.notificationViewConfigProvider = notificationViewConfigProvider;
  }

  @Override
  public NotificationHelper get() {
    // Both providers are queried, and the module method is called again, on every get(). This
    // class caches nothing.
    return provideNotificationHelper(
        module, contextProvider.get(), notificationViewConfigProvider.get());
  }

  public static NotificationModule_ProvideNotificationHelperFactory create(
      NotificationModule module,
      javax.inject.Provider<Context> contextProvider,
      javax.inject.Provider<NotificationViewConfig> notificationViewConfigProvider) {
    return new NotificationModule_ProvideNotificationHelperFactory(
        module, contextProvider, notificationViewConfigProvider);
  }

  /** Proxies {@link NotificationModule#provideNotificationHelper(Context, NotificationViewConfig)}. */
  public static NotificationHelper provideNotificationHelper(
      NotificationModule instance, Context context, NotificationViewConfig notificationViewConfig) {
    NotificationHelper notificationHelper =
        instance.provideNotificationHelper(context, notificationViewConfig);
    // Throws if the module method returned null, so get() never hands out null.
    Preconditions.checkNotNullFromProvides(notificationHelper);
    return notificationHelper;
  }
}
