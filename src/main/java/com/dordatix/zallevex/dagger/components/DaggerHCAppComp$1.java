/*
 * Supplies the component's graph-activity subcomponent factory: each get() builds a fresh
 * GraphActivitySubcomponentFactory as an inner object of the held DaggerHCAppComp, passing null as
 * its marker argument.
 */
package com.dordatix.zallevex.dagger.components;

import com.dordatix.graph.dagger.GraphModuleInternal_InjectGraphActivity$GraphActivitySubcomponent;

import javax.inject.Provider;

public class DaggerHCAppComp$1 implements Provider<GraphModuleInternal_InjectGraphActivity$GraphActivitySubcomponent.Factory> {
  public final DaggerHCAppComp comp;

  public DaggerHCAppComp$1(DaggerHCAppComp comp) {
    this.comp = comp;
  }

  @Override
  public GraphModuleInternal_InjectGraphActivity$GraphActivitySubcomponent.Factory get() {
    return comp.new GraphActivitySubcomponentFactory(null);
  }
}
