package com.dordatix.sign.dagger;

import com.dordatix.sign.password.creation.SignUpPasswordCreationActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects a SignUpPasswordCreationActivity in the dagger-android graph (DaggerHCAppComp).
 */
@Subcomponent
public interface SignModuleInternal_InjectSignUpPasswordCreationActivity$SignUpPasswordCreationActivitySubcomponent extends AndroidInjector<SignUpPasswordCreationActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignUpPasswordCreationActivity> {
    }
}
