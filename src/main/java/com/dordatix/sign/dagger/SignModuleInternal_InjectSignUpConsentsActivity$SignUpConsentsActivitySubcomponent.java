package com.dordatix.sign.dagger;

import com.dordatix.sign.consents.SignUpConsentsActivity;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

/**
 * Injects a SignUpConsentsActivity in the dagger-android graph (DaggerHCAppComp).
 */
@Subcomponent
public interface SignModuleInternal_InjectSignUpConsentsActivity$SignUpConsentsActivitySubcomponent extends AndroidInjector<SignUpConsentsActivity> {

    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<SignUpConsentsActivity> {
    }
}
