/*
 * Each get() creates a fresh SignUpConsentsActivitySubcomponentFactory inside the held component;
 * activities injected through it receive the cached consents interactor, which shares a
 * SignInManager. Null fills the marker argument.
 */
package com.dordatix.zallevex.dagger.components;

import com.dordatix.sign.dagger.SignModuleInternal_InjectSignUpConsentsActivity$SignUpConsentsActivitySubcomponent;

import javax.inject.Provider;

public class DaggerHCAppComp$8 implements Provider<SignModuleInternal_InjectSignUpConsentsActivity$SignUpConsentsActivitySubcomponent.Factory> {
  public final DaggerHCAppComp comp;

  public DaggerHCAppComp$8(DaggerHCAppComp comp) {
    this.comp = comp;
  }

  @Override
  public SignModuleInternal_InjectSignUpConsentsActivity$SignUpConsentsActivitySubcomponent.Factory get() {
    return comp.new SignUpConsentsActivitySubcomponentFactory(null);
  }
}
