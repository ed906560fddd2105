/*
 * Dagger factory that passes the Context to the module's providesGcmUrlBuilder and returns the
 * resulting FCMUrlBuilder after a null check.
 */
package com.dordatix.zallevex.dagger;

import android.content.Context;

import com.dordatix.android.push.FCMUrlBuilder;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZalleVexApplicationModule_ProvidesGcmUrlBuilderFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final ZalleVexApplicationModule module;

    public ZalleVexApplicationModule_ProvidesGcmUrlBuilderFactory(ZalleVexApplicationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        // Each get() resolves the Context again and asks the module for a new result, and nothing
        // is kept here.
        FCMUrlBuilder builder = this.module.providesGcmUrlBuilder(this.contextProvider.get());
        WidgetUtils.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }
}
