/*
 * Supplies the SignUpEmailContract.Interactor: get() takes a Context from contextProvider, passes
 * it to SignModule.provideSignUpEmailInteractor, and returns the result after
 * WidgetUtils.checkNotNull with the non-@Nullable message. The module method runs anew on every
 * get().
 */
package com.dordatix.sign.dagger;

import android.content.Context;

import com.dordatix.sign.email.SignUpEmailContract;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignModule_ProvideSignUpEmailInteractorFactory implements Factory {
    public final SignModule module;
    public final Provider<Context> contextProvider;

    public SignModule_ProvideSignUpEmailInteractorFactory(SignModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        SignUpEmailContract.Interactor interactor = module.provideSignUpEmailInteractor(contextProvider.get());
        WidgetUtils.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
