/*
 * Dagger factory that bridges two AuthConfiguration types. It reads the Context and the
 * base.request.auth configuration from their providers and passes both to the module's
 * provideAuthConfiguration. The com.dordatix.auth result is the type the ProvideDeviceClient
 * factory's authConfigurationProvider expects, while the input is the type the application
 * module's authConfiguration produces.
 */
package com.dordatix.zallevex.dagger;

import android.content.Context;

import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Turns the com.dordatix.base.request.auth AuthConfiguration binding into a com.dordatix.auth
 * AuthConfiguration, using the Context.
 */
public final class ZalleVexApplicationCompatModule_ProvideAuthConfigurationFactory implements Factory {
    public final Provider<AuthConfiguration> authConfigurationProvider;
    public final Provider<Context> contextProvider;
    public final ZalleVexApplicationCompatModule module;

    public ZalleVexApplicationCompatModule_ProvideAuthConfigurationFactory(ZalleVexApplicationCompatModule module, Provider<Context> contextProvider, Provider<AuthConfiguration> authConfigurationProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.authConfigurationProvider = authConfigurationProvider;
    }

    @Override
    public Object get() {
        // The fully qualified name is needed because the imported AuthConfiguration is the other
        // type.
        com.dordatix.auth.AuthConfiguration configuration = this.module.provideAuthConfiguration(this.contextProvider.get(), this.authConfigurationProvider.get());
        WidgetUtils.checkNotNull(configuration, "Cannot return null from a non-@Nullable @Provides method");
        return configuration;
    }
}
