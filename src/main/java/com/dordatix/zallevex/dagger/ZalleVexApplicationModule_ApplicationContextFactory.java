/*
 * Dagger factory with no dependencies that returns the module's applicationContext() after a null
 * check. Several factories here take a Provider<Context>, and this Context binding can satisfy it.
 */
package com.dordatix.zallevex.dagger;

import android.content.Context;

import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

public final class ZalleVexApplicationModule_ApplicationContextFactory implements Factory {
    public final ZalleVexApplicationModule module;

    public ZalleVexApplicationModule_ApplicationContextFactory(ZalleVexApplicationModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Called anew on each get().
        Context context = this.module.applicationContext();
        WidgetUtils.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
