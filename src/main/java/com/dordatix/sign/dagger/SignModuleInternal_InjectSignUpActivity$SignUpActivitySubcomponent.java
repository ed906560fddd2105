package com.dordatix.sign.dagger;

import com.dordatix.sign.email.SignUpActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects a SignUpActivity in the dagger-android graph (DaggerHCAppComp).
 */
@Subcomponent
public interface SignModuleInternal_InjectSignUpActivity$SignUpActivitySubcomponent extends AndroidInjector<SignUpActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignUpActivity> {
    }
}
