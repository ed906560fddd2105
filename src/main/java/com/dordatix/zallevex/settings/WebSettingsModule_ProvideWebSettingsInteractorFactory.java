/*
 * Builds WebSettingsInteractor instances for injection. get pulls a context, an AuthManager and a
 * SignInteractor from their providers and passes them to provideInteractor, which constructs a
 * WebSettingsInteractorImpl. Nothing is cached, so each call to get returns a new interactor.
 */
package com.dordatix.zallevex.settings;

import android.content.Context;

import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.interactors.SignInteractor;

import javax.inject.Provider;

public final class WebSettingsModule_ProvideWebSettingsInteractorFactory implements Provider
{
    @Override
    public WebSettingsInteractor get()
    {return provideInteractor(module, (Context)contextProvider.get(), (AuthManager)authManagerProvider.get(), (SignInteractor)signInteractorProvider.get());}

    /**
     * The module argument is not used; the interactor is built only from the three dependencies.
     */
    public static WebSettingsInteractor provideInteractor(WebSettingsModule webSettingsModule, Context context, AuthManager authmanager, SignInteractor signinteractor)
    {
        return new WebSettingsInteractorImpl(context, authmanager, signinteractor);
    }

    private WebSettingsModule_ProvideWebSettingsInteractorFactory(WebSettingsModule webSettingsModule, Provider provider, Provider provider1, Provider provider2)
    {
        module = webSettingsModule;
        contextProvider = provider;
        authManagerProvider = provider1;
        signInteractorProvider = provider2;
    }

    private final Provider authManagerProvider;
    private final Provider contextProvider;
    private final WebSettingsModule module;
    private final Provider signInteractorProvider;
}
