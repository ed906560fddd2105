/*
 * Each get() creates a fresh SignUpActivitySubcomponentFactory as an inner object of the held
 * component, so activities injected through it receive that component's cached email interactor;
 * null fills the marker argument.
 */
package com.dordatix.zallevex.dagger.components;

import com.dordatix.sign.dagger.SignModuleInternal_InjectSignUpActivity$SignUpActivitySubcomponent;

import javax.inject.Provider;

public class DaggerHCAppComp$6 implements Provider<SignModuleInternal_InjectSignUpActivity$SignUpActivitySubcomponent.Factory> {
  public final DaggerHCAppComp comp;

  public DaggerHCAppComp$6(DaggerHCAppComp comp) {
    this.comp = comp;
  }

  @Override
  public SignModuleInternal_InjectSignUpActivity$SignUpActivitySubcomponent.Factory get() {
    return comp.new SignUpActivitySubcomponentFactory(null);
  }
}
