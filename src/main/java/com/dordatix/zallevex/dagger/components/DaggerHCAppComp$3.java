/*
 * Each get() creates a new FCMListenerServiceComponentBuilder tied to the held component; nothing
 * is cached here, and null fills the builder's marker argument.
 */
package com.dordatix.zallevex.dagger.components;

import com.dordatix.android.push.services.FCMListenerServiceComponent;

import javax.inject.Provider;

public class DaggerHCAppComp$3 implements Provider<FCMListenerServiceComponent.Builder> {
  public final DaggerHCAppComp comp;

  public DaggerHCAppComp$3(DaggerHCAppComp comp) {
    this.comp = comp;
  }

  @Override
  public FCMListenerServiceComponent.Builder get() {
    return comp.new FCMListenerServiceComponentBuilder(null);
  }
}
