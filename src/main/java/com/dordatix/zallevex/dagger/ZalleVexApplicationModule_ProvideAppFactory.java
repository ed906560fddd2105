package com.dordatix.zallevex.dagger;

import dagger.internal.Provider;

/**
 * Dagger factory type for the app binding of this module.
 */
public final class ZalleVexApplicationModule_ProvideAppFactory
    implements Provider
{
}
