/*
 * Each get() creates a fresh SignInActivitySubcomponentFactory as an inner object of the held
 * component, so injected activities receive its cached sign-in interactor; null fills the marker
 * argument.
 */
package com.dordatix.zallevex.dagger.components;

import com.dordatix.sign.dagger.SignModuleInternal_InjectSignInActivity$SignInActivitySubcomponent;

import javax.inject.Provider;

public class DaggerHCAppComp$9 implements Provider<SignModuleInternal_InjectSignInActivity$SignInActivitySubcomponent.Factory> {
  public final DaggerHCAppComp comp;

  public DaggerHCAppComp$9(DaggerHCAppComp comp) {
    this.comp = comp;
  }

  @Override
  public SignModuleInternal_InjectSignInActivity$SignInActivitySubcomponent.Factory get() {
    return comp.new SignInActivitySubcomponentFactory(null);
  }
}
