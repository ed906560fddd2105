package com.dordatix.android.notification;

import dagger.android.AndroidInjector;

/**
 * Subcomponent of the legacy graph that injects NotificationForegroundActionReceiver.
 */
public interface NotificationForegroundActionReceiverSubComponent extends AndroidInjector<NotificationForegroundActionReceiver> {

  abstract class Builder extends AndroidInjector.Builder<NotificationForegroundActionReceiver> {
  }
}
