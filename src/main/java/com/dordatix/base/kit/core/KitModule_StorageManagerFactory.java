package com.dordatix.base.kit.core;

import dagger.internal.Provider;

/**
 * Declares no provider method of its own.
 */
public final class KitModule_StorageManagerFactory
        implements Provider {
}
