package com.dordatix.keystore;

import dagger.internal.Provider;

public final class KeyStoreModule_ProvideKeysGeneratorFactory implements Provider {

  public static KeysGenerator provideKeysGenerator(KeyStoreModule module) {
    // Each call returns a new KeysGeneratorImpl.
    return new KeysGeneratorImpl();
  }
}
