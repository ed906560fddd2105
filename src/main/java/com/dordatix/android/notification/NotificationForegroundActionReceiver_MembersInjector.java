/*
 * Dagger members injector for NotificationForegroundActionReceiver. It holds a Provider of
 * NotificationManager and, when injectMembers runs, writes a freshly obtained instance into the
 * activity's protected notificationManager field, which onCreate later uses to handle events.
 */
package com.dordatix.android.notification;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationForegroundActionReceiver_MembersInjector implements MembersInjector<NotificationForegroundActionReceiver> {
  private final Provider<NotificationManager> notificationManagerProvider;

  public NotificationForegroundActionReceiver_MembersInjector(
      Provider<NotificationManager> notificationManagerProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
  }

  public static MembersInjector<NotificationForegroundActionReceiver> create(
      Provider<NotificationManager> notificationManagerProvider) {
    return new NotificationForegroundActionReceiver_MembersInjector(notificationManagerProvider);}

  @Override
  public void injectMembers(NotificationForegroundActionReceiver instance) {
    // Calls get() on each injection, so whether instances are shared depends on the provider's
    // scope.
    injectNotificationManager(instance, notificationManagerProvider.get());
  }

  public static void injectNotificationManager(
      NotificationForegroundActionReceiver instance, NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
