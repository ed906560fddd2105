/*
 * Dagger factory for the base.request.api UrlBuilder. Its get() resolves the Context, gives it to
 * the module's urlBuilder, checks the result against null and returns it. MgtUrlBuilder,
 * DeviceUrlBuilder and FCMUrlBuilder each have their own Context-based factory in this package.
 */
package com.dordatix.zallevex.dagger;

import android.content.Context;

import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZalleVexApplicationModule_UrlBuilderFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final ZalleVexApplicationModule module;

    public ZalleVexApplicationModule_UrlBuilderFactory(ZalleVexApplicationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        UrlBuilder builder = this.module.urlBuilder(this.contextProvider.get());
        WidgetUtils.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }
}
