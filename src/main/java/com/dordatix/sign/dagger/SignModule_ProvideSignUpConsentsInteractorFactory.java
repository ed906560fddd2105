/*
 * Supplies the SignUpConsentsContract.Interactor. Each get() fetches a Context, an MgtClient and a
 * SignInManager from its providers and hands them, in that order, to
 * SignModule.provideSignUpConsentsInteractor. It returns the result after WidgetUtils.checkNotNull
 * with the non-@Nullable message.
 */
package com.dordatix.sign.dagger;

import android.content.Context;

import com.dordatix.base.request.mgt.MgtClient;
import com.dordatix.sign.consents.SignUpConsentsContract;
import com.dordatix.sign.signin.SignInManager;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignModule_ProvideSignUpConsentsInteractorFactory implements Factory {
    public final SignModule module;
    public final Provider<Context> contextProvider;
    public final Provider<MgtClient> mgtClientProvider;
    public final Provider<SignInManager> signInManagerProvider;

    public SignModule_ProvideSignUpConsentsInteractorFactory(SignModule module, Provider<Context> contextProvider, Provider<MgtClient> mgtClientProvider, Provider<SignInManager> signInManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.mgtClientProvider = mgtClientProvider;
        this.signInManagerProvider = signInManagerProvider;
    }

    @Override
    public Object get() {
        // The providers are read left to right in argument order, and no instance is kept here
        // between calls, so each get() invokes the module method again.
        SignUpConsentsContract.Interactor interactor = module.provideSignUpConsentsInteractor(contextProvider.get(), mgtClientProvider.get(), signInManagerProvider.get());
        WidgetUtils.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
