/*
 * Hands out background receiver builders: each get() creates a new
 * NotificationBackgroundActionReceiverSubComponentBuilder inside the held component, whose
 * injector later reads that component's cached notification manager; the marker argument is null.
 */
package com.dordatix.zallevex.dagger.components;

import com.dordatix.android.notification.NotificationBackgroundActionReceiverSubComponent;

import javax.inject.Provider;

public class DaggerHCAppComp$5 implements Provider<NotificationBackgroundActionReceiverSubComponent.Builder> {
  public final DaggerHCAppComp comp;

  public DaggerHCAppComp$5(DaggerHCAppComp comp) {
    this.comp = comp;
  }

  @Override
  public NotificationBackgroundActionReceiverSubComponent.Builder get() {
    return comp.new NotificationBackgroundActionReceiverSubComponentBuilder(null);
  }
}
