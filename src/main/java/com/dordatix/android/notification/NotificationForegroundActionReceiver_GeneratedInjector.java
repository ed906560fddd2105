package com.dordatix.android.notification;

public interface NotificationForegroundActionReceiver_GeneratedInjector {
  void injectNotificationForegroundActionReceiver(NotificationForegroundActionReceiver receiver);
}
