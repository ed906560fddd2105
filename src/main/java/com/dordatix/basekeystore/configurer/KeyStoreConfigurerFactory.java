/*
 * Hands out a single BackEndConfigurer for the given KeyStoreApi. The first getConfigurer call
 * creates it and wires in the api, and later calls return that same instance.
 */
package com.dordatix.basekeystore.configurer;

import com.dordatix.basekeystore.api.KeyStoreApi;
import com.dordatix.keystore.KeyStoreConfigurer;

public class KeyStoreConfigurerFactory
{
    public final KeyStoreApi api;
    public BackEndConfigurer backEndConfigurer;
    public BackEndSigningConfigurer backEndSigningConfigurer;

    public KeyStoreConfigurerFactory(final KeyStoreApi api)
    {
        this.api = api;
        backEndConfigurer = null;
        backEndSigningConfigurer = null;
    }

    public final KeyStoreConfigurer getConfigurer()
    {
        // The configurer is created only once, and because api is final, every returned configurer
        // uses the same api.
        if (backEndConfigurer == null)
        {
            backEndConfigurer = new BackEndConfigurer();
            backEndConfigurer.api = api;
        }

        return backEndConfigurer;
    }
}
