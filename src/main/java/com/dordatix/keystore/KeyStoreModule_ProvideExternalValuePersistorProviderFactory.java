/*
 * Casts the given object to ExternalValuePersistorFactory and wraps it in a new provider, which
 * fills the factory's preferences.
 */
package com.dordatix.keystore;

import dagger.internal.Provider;

public final class KeyStoreModule_ProvideExternalValuePersistorProviderFactory {

  public static ExternalValuePersistorProvider provideExternalValuePersistorProvider(
      KeyStoreModule module, Object externalValuePersistorFactoryObject) {
    // An argument of any other type throws ClassCastException here.
    ExternalValuePersistorFactory externalValuePersistorFactory =
        (ExternalValuePersistorFactory) externalValuePersistorFactoryObject;
    return new ExternalValuePersistorProvider(externalValuePersistorFactory);
  }
}
