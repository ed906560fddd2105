/*
 * Dagger factory for the auto-login interactor. Each get() resolves the Context first and the
 * AuthManager second, passes both to the module's provideAutoLoginInteractor, and returns the
 * result after WidgetUtils.checkNotNull.
 */
package com.dordatix.zallevex.autologin;

import android.content.Context;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies the AutoLoginContract.Interactor that the module builds from the Context and the
 * AuthManager.
 */
public final class AutoLoginModule_ProvideAutoLoginInteractorFactory implements Factory {
    public final Provider<AuthManager> authManagerProvider;
    public final Provider<Context> contextProvider;
    public final AutoLoginModule module;

    public AutoLoginModule_ProvideAutoLoginInteractorFactory(AutoLoginModule module, Provider<Context> contextProvider, Provider<AuthManager> authManagerProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.authManagerProvider = authManagerProvider;
    }

    @Override
    public Object get() {
        // The interactor type is the one nested in AutoLoginContract. Nothing here caches it, so
        // each get() asks the module for another.
        AutoLoginContract.Interactor interactor = this.module.provideAutoLoginInteractor(this.contextProvider.get(), this.authManagerProvider.get());
        WidgetUtils.checkNotNull(interactor, "Cannot return null from a non-@Nullable @Provides method");
        return interactor;
    }
}
