/*
 * Dagger factory for the DeviceClient, which the compat module's provideDeviceClient builds from
 * four inputs: the compat HTTP client, the com.dordatix.auth configuration, the compat application
 * parameters and a DeviceUrlBuilder. The configuration and URL builder have the types produced by
 * the compat module's provideAuthConfiguration and the application module's deviceUrlBuilder.
 */
package com.dordatix.zallevex.dagger;

import com.dordatix.auth.AuthConfiguration;
import com.dordatix.base.compat.ApplicationParametersCompat;
import com.dordatix.base.compat.http.HttpClientCompat;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.DeviceUrlBuilder;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZalleVexApplicationCompatModule_ProvideDeviceClientFactory implements Factory {
    /**
     * Holds the compat parameters type, not the base.tools ApplicationParameters that the
     * application module supplies.
     */
    public final Provider<ApplicationParametersCompat> applicationParametersProvider;
    /**
     * This AuthConfiguration is the com.dordatix.auth type, the one provideAuthConfiguration
     * returns, not the base.request.auth type.
     */
    public final Provider<AuthConfiguration> authConfigurationProvider;
    public final Provider<DeviceUrlBuilder> deviceUrlBuilderProvider;
    public final Provider<HttpClientCompat> httpClientProvider;
    public final ZalleVexApplicationCompatModule module;

    public ZalleVexApplicationCompatModule_ProvideDeviceClientFactory(ZalleVexApplicationCompatModule module, Provider<HttpClientCompat> httpClientProvider, Provider<AuthConfiguration> authConfigurationProvider, Provider<ApplicationParametersCompat> applicationParametersProvider, Provider<DeviceUrlBuilder> deviceUrlBuilderProvider) {
        this.module = module;
        this.httpClientProvider = httpClientProvider;
        this.authConfigurationProvider = authConfigurationProvider;
        this.applicationParametersProvider = applicationParametersProvider;
        this.deviceUrlBuilderProvider = deviceUrlBuilderProvider;
    }

    @Override
    public Object get() {
        // Arguments resolve left to right: HTTP client, configuration, parameters, then URL
        // builder.
        DeviceClient client = this.module.provideDeviceClient(this.httpClientProvider.get(), this.authConfigurationProvider.get(), this.applicationParametersProvider.get(), this.deviceUrlBuilderProvider.get());
        WidgetUtils.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }
}
