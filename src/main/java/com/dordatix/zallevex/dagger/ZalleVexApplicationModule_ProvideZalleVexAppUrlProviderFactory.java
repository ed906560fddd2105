package com.dordatix.zallevex.dagger;

import android.content.Context;

import com.dordatix.runtimeconfig.RuntimeConfig;
import com.dordatix.zallevex.ZalleVexAppUrlProvider;

/**
 * Dagger factory type for the ZalleVexAppUrlProvider binding of this module.
 */
public final class ZalleVexApplicationModule_ProvideZalleVexAppUrlProviderFactory
{
    /**
     * The URLs of the environment the runtime config holds at this call.
     */
    public static ZalleVexAppUrlProvider provideZalleVexAppUrlProvider(ZalleVexApplicationModule instance,
                                                                      Context context, RuntimeConfig runtimeConfig)
    {
        return new ZalleVexAppUrlProvider(context, runtimeConfig);
    }
}
