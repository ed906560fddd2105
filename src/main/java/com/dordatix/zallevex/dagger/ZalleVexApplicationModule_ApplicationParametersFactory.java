/*
 * Dagger factory without dependencies whose get() returns the module's applicationParameters()
 * after a null check. This is the base.tools ApplicationParameters, distinct from the
 * ApplicationParametersCompat that the device client factory takes.
 */
package com.dordatix.zallevex.dagger;

import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.widget.WidgetUtils;

import dagger.internal.Factory;

public final class ZalleVexApplicationModule_ApplicationParametersFactory implements Factory {
    public final ZalleVexApplicationModule module;

    public ZalleVexApplicationModule_ApplicationParametersFactory(ZalleVexApplicationModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        ApplicationParameters parameters = this.module.applicationParameters();
        WidgetUtils.checkNotNull(parameters, "Cannot return null from a non-@Nullable @Provides method");
        return parameters;
    }
}
