package com.dordatix.android.notification;

import dagger.android.AndroidInjector;

/**
 * Subcomponent of the legacy graph that injects NotificationBackgroundActionReceiver.
 */
public interface NotificationBackgroundActionReceiverSubComponent extends AndroidInjector<NotificationBackgroundActionReceiver> {

  abstract class Builder extends AndroidInjector.Builder<NotificationBackgroundActionReceiver> {
  }
}
