package com.dordatix.sign.dagger;

import com.dordatix.sign.signin.SignInActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects a SignInActivity in the dagger-android graph (DaggerHCAppComp).
 */
@Subcomponent
public interface SignModuleInternal_InjectSignInActivity$SignInActivitySubcomponent extends AndroidInjector<SignInActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignInActivity> {
    }
}
