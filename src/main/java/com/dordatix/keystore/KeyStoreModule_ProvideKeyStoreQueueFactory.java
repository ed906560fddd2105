package com.dordatix.keystore;

import dagger.internal.Provider;

public final class KeyStoreModule_ProvideKeyStoreQueueFactory {

  /**
   * Each call creates a new queue, and each queue starts its own worker thread.
   */
  public static KeyStoreQueue provideKeyStoreQueue(KeyStoreModule module) {
    return new KeyStoreQueue();
  }
}
