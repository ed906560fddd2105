package com.dordatix.android.notification;

/**
 * Dagger members injection of NotificationBackgroundActionReceiver: the component hands it the
 * notification manager, which this class, in the receiver's package, assigns to its protected
 * field.
 */
public final class NotificationBackgroundActionReceiver_MembersInjector {
  private NotificationBackgroundActionReceiver_MembersInjector() {
  }

  public static void injectNotificationManager(
      NotificationBackgroundActionReceiver instance, NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }
}
