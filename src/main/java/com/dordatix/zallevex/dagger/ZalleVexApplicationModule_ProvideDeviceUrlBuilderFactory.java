/*
 * Dagger factory that builds a DeviceUrlBuilder from the Context through the module's
 * deviceUrlBuilder, null-checks it and returns it. Its type is the one the compat module's
 * ProvideDeviceClient factory takes through deviceUrlBuilderProvider.
 */
package com.dordatix.zallevex.dagger;

import android.content.Context;

import com.dordatix.device.DeviceUrlBuilder;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZalleVexApplicationModule_ProvideDeviceUrlBuilderFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final ZalleVexApplicationModule module;

    public ZalleVexApplicationModule_ProvideDeviceUrlBuilderFactory(ZalleVexApplicationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached here: each get() calls the module again.
        DeviceUrlBuilder builder = this.module.deviceUrlBuilder(this.contextProvider.get());
        WidgetUtils.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }
}
