/*
 * Supplies the SignInContract.Interactor. On every call, get() resolves a Context, a SignInManager
 * and a LogOutManagerImpl from its three providers in that order. It passes them to
 * SignModule.provideSignInInteractor and returns the result after WidgetUtils.checkNotNull with
 * the non-@Nullable message.
 */
package com.dordatix.sign.dagger;

import android.content.Context;

import com.dordatix.sign.LogOutManagerImpl;
import com.dordatix.sign.signin.SignInContract;
import com.dordatix.sign.signin.SignInManager;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignModule_ProvideSignInInteractorFactory implements Factory {
    public final SignModule module;
    public final Provider<Context> contextProvider;
    public final Provider<SignInManager> signInManagerProvider;
    public final Provider<LogOutManagerImpl> logOutManagerProvider;

    public SignModule_ProvideSignInInteractorFactory(SignModule module, Provider<Context> contextProvider, Provider<SignInManager> signInManagerProvider, Provider<LogOutManagerImpl> logOutManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.signInManagerProvider = signInManagerProvider;
        this.logOutManagerProvider = logOutManagerProvider;
    }

    @Override
    public Object get() {
        // The argument order must match provideSignInInteractor's parameters. The providers are
        // read left to right, so if one of them throws, the later ones are never asked.
        SignInContract.Interactor interactor = module.provideSignInInteractor(contextProvider.get(), signInManagerProvider.get(), logOutManagerProvider.get());
        WidgetUtils.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
