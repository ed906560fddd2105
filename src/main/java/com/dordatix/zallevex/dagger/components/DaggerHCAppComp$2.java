/*
 * Each get() returns a new LegalsWebViewActivityComponentBuilder bound to the held
 * DaggerHCAppComp, so builders are never shared between calls; null fills the marker argument.
 */
package com.dordatix.zallevex.dagger.components;

import com.dordatix.legals.LegalsWebViewActivityComponent;

import javax.inject.Provider;

public class DaggerHCAppComp$2 implements Provider<LegalsWebViewActivityComponent.Builder> {
  public final DaggerHCAppComp comp;

  public DaggerHCAppComp$2(DaggerHCAppComp comp) {
    this.comp = comp;
  }

  @Override
  public LegalsWebViewActivityComponent.Builder get() {
    return comp.new LegalsWebViewActivityComponentBuilder(null);
  }
}
