/*
 * Supplies the SignUpPasswordCreationContract.Interactor, which receives a Context and a Zxcvbn
 * password-strength estimator. On each call, get() reads both providers and passes their values to
 * SignModule.provideSignUpPasswordCreationInteractor. It returns the result after
 * WidgetUtils.checkNotNull with the non-@Nullable message.
 */
package com.dordatix.sign.dagger;

import android.content.Context;

import com.dordatix.sign.password.creation.SignUpPasswordCreationContract;
import com.dordatix.widget.WidgetUtils;
import com.nulabinc.zxcvbn.Zxcvbn;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignModule_ProvideSignUpPasswordCreationInteractorFactory implements Factory {
    public final SignModule module;
    public final Provider<Context> contextProvider;
    public final Provider<Zxcvbn> zxcvbnProvider;

    public SignModule_ProvideSignUpPasswordCreationInteractorFactory(SignModule module, Provider<Context> contextProvider, Provider<Zxcvbn> zxcvbnProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.zxcvbnProvider = zxcvbnProvider;
    }

    @Override
    public Object get() {
        // Context comes first and Zxcvbn second, matching the parameters of the module method.
        SignUpPasswordCreationContract.Interactor interactor = module.provideSignUpPasswordCreationInteractor(contextProvider.get(), zxcvbnProvider.get());
        WidgetUtils.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
