/*
 * Creates a new ExternalValuePersistorFactory around the given context on each call, with its
 * preferences slot still null.
 */
package com.dordatix.keystore;

import android.content.Context;

import dagger.internal.Provider;

public final class KeyStoreModule_ProvideExternalValuePersistorFactoryFactory {

  public static ExternalValuePersistorFactory provideExternalValuePersistorFactory(KeyStoreModule module, Context context) {
    return new ExternalValuePersistorFactory(context);
  }
}
