package com.dordatix.zallevex.dagger;

import dagger.internal.Provider;

/**
 * Dagger factory type for the ZalleVexAppUrlProvider binding of this module.
 */
public final class ZalleVexApplicationModule_ProvideZalleVexAppUrlProviderFactory
    implements Provider
{
}
