package com.dordatix.android.notification;

public interface NotificationBackgroundActionReceiver_GeneratedInjector {
  void injectNotificationBackgroundActionReceiver(NotificationBackgroundActionReceiver receiver);
}
