/*
 * Wraps the app URL provider in a new ZalleVexUrlProviderAdapter on every call, so kit code
 * reaches it through the ZalleVexUrlProvider interface.
 */
package com.dordatix.zallevex.dagger;

import com.dordatix.android.kit.zallevex.utils.ZalleVexUrlProvider;
import com.dordatix.zallevex.ZalleVexAppUrlProvider;


public final class ZalleVexApplicationModule_ProvideZalleVexUrlProviderFactory
{

    public static ZalleVexUrlProvider provideZalleVexUrlProvider(
        ZalleVexApplicationModule instance, final ZalleVexAppUrlProvider zalleVexAppUrlProvider)
    {
        return new ZalleVexApplicationModule.ZalleVexUrlProviderAdapter(zalleVexAppUrlProvider);
    }
}
