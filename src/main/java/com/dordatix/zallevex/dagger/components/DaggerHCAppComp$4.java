/*
 * Hands out foreground receiver builders: each get() creates a new
 * NotificationForegroundActionReceiverSubComponentBuilder inside the held component, whose
 * injector later reads that component's cached notification manager; the marker argument is null.
 */
package com.dordatix.zallevex.dagger.components;

import com.dordatix.android.notification.NotificationForegroundActionReceiverSubComponent;

import javax.inject.Provider;

public class DaggerHCAppComp$4 implements Provider<NotificationForegroundActionReceiverSubComponent.Builder> {
  public final DaggerHCAppComp comp;

  public DaggerHCAppComp$4(DaggerHCAppComp comp) {
    this.comp = comp;
  }

  @Override
  public NotificationForegroundActionReceiverSubComponent.Builder get() {
    return comp.new NotificationForegroundActionReceiverSubComponentBuilder(null);
  }
}
