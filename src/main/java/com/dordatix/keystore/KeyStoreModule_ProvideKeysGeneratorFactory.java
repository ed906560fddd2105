package com.dordatix.keystore;

import dagger.internal.Provider;

public final class KeyStoreModule_ProvideKeysGeneratorFactory {

  /**
   * Returns a new KeysGeneratorImpl on every call.
   */
  public static KeysGenerator provideKeysGenerator(KeyStoreModule module) {
    return new KeysGeneratorImpl();
  }
}
