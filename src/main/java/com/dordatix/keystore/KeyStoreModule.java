package com.dordatix.keystore;

/**
 * Empty module instance that is passed to each static provider method here.
 */
public class KeyStoreModule {
}
