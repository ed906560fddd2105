/*
 * Dagger factory for the MgtUrlBuilder. Its get() resolves the Context, passes it to the module's
 * mgtUrlBuilder, null-checks the builder and returns it. It follows the same Context-only pattern
 * as the other URL builder factories in this package, each of which uses a separate module method.
 */
package com.dordatix.zallevex.dagger;

import android.content.Context;

import com.dordatix.base.request.mgt.MgtUrlBuilder;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ZalleVexApplicationModule_MgtUrlBuilderFactory implements Factory {
    public final Provider<Context> contextProvider;
    public final ZalleVexApplicationModule module;

    public ZalleVexApplicationModule_MgtUrlBuilderFactory(ZalleVexApplicationModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        MgtUrlBuilder builder = this.module.mgtUrlBuilder(this.contextProvider.get());
        WidgetUtils.checkNotNull(builder, "Cannot return null from a non-@Nullable @Provides method");
        return builder;
    }
}
