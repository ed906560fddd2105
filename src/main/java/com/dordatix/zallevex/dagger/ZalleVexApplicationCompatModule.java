package com.dordatix.zallevex.dagger;

import android.content.Context;

import com.dordatix.base.compat.ApplicationParametersCompat;
import com.dordatix.base.compat.http.HttpClientCompat;
import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.device.DeviceClient;
import com.dordatix.device.DeviceUrlBuilder;
import com.dordatix.device.impl.DeviceClientImpl;
import com.dordatix.zallevex.dagger.configurations.ZalleVexAuthConfigurationCompat;

/**
 * The compat forms of the app's bindings, for the code written against the older auth and device
 * interfaces.
 */
public class ZalleVexApplicationCompatModule {

    /**
     * The auth module's configuration, read through the app's base one.
     */
    public com.dordatix.auth.AuthConfiguration provideAuthConfiguration(Context context, AuthConfiguration authConfiguration) {
        return new ZalleVexAuthConfigurationCompat(authConfiguration);
    }

    /**
     * The device client with every field its requests read.
     */
    public DeviceClient provideDeviceClient(HttpClientCompat httpClient, com.dordatix.auth.AuthConfiguration authConfiguration,
                                            ApplicationParametersCompat applicationParameters, DeviceUrlBuilder deviceUrlBuilder) {
        DeviceClientImpl client = new DeviceClientImpl(httpClient);
        client.httpClient2 = httpClient;
        client.authConfiguration = authConfiguration;
        client.appParameters = applicationParameters;
        client.urlBuilder = deviceUrlBuilder;
        return client;
    }
}
