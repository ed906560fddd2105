package com.dordatix.base.kit.intent.sign;

import android.content.Context;

/**
 * What the sign screen is made of: its two forms and the interactor that signs in or up.
 */
public interface SignConfiguration {

    SignInView createSignInView(Context context);

    SignUpView createSignUpView(Context context);

    SignContract.Interactor createInteractor();
}
