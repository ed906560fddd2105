/*
 * Each get() creates a fresh SignUpPasswordCreationActivitySubcomponentFactory inside the held
 * component; activities injected through it receive the component's cached password-creation
 * interactor, which is built with a Zxcvbn instance. Null fills the marker argument.
 */
package com.dordatix.zallevex.dagger.components;

import com.dordatix.sign.dagger.SignModuleInternal_InjectSignUpPasswordCreationActivity$SignUpPasswordCreationActivitySubcomponent;

import javax.inject.Provider;

public class DaggerHCAppComp$7 implements Provider<SignModuleInternal_InjectSignUpPasswordCreationActivity$SignUpPasswordCreationActivitySubcomponent.Factory> {
  public final DaggerHCAppComp comp;

  public DaggerHCAppComp$7(DaggerHCAppComp comp) {
    this.comp = comp;
  }

  @Override
  public SignModuleInternal_InjectSignUpPasswordCreationActivity$SignUpPasswordCreationActivitySubcomponent.Factory get() {
    return comp.new SignUpPasswordCreationActivitySubcomponentFactory(null);
  }
}
