package com.dordatix.zallevex.dagger;

import com.dordatix.base.peltavan.actions.HandlerRegistrar;


public final class ZalleVexApplicationModule_ProvideAppSimulationHandlerRegistrarFactory
{
    /**
     * Builds a new ZalleVexApplicationModule.AppSimulationHandlerRegistrar on every call, so no
     * instance is shared.
     */
    public static HandlerRegistrar provideAppSimulationHandlerRegistrar(
        ZalleVexApplicationModule instance)
    {
        return new ZalleVexApplicationModule.AppSimulationHandlerRegistrar();
    }
}
