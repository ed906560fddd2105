package com.dordatix.zallevex.autologin;

import android.content.Context;

import com.dordatix.base.compat.auth.AuthManagerCompat;
import com.dordatix.base.request.api.AuthManager;

/**
 * Builds the auto-login interactor around the app's AuthManager, seen through the compat adapter
 * the interactor is written against.
 */
public class AutoLoginModule {

    /**
     * A new interactor on each call; the context is not kept.
     */
    public AutoLoginContract.Interactor provideAutoLoginInteractor(Context context, AuthManager authManager) {
        return new AutoLoginInteractorImpl(new AuthManagerCompat(authManager));
    }
}
