/*
 * Builds the KeyStoreManager. It casts the queue, file helper and provider arguments, then takes
 * the preferences from the provider's factory. These are wrapped in a
 * SharedPreferencesValuePersistor and passed to the manager with the other dependencies.
 */
package com.dordatix.keystore;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Provider;

public final class KeyStoreModule_ProvideKeyStoreManagerFactory {

  public static KeyStoreManager provideKeyStoreManager(KeyStoreModule module, Context context,
      Object keyStoreQueueObject, Object fileHelperObject, KeysGenerator keysGenerator,
      Object externalValuePersistorProviderObject,
      KeychainConfigurer keychainConfigurer, KeychainManager keychainManager) {
    KeyStoreQueue keyStoreQueue = (KeyStoreQueue) keyStoreQueueObject;
    FileHelper fileHelper = (FileHelper) fileHelperObject;
    ExternalValuePersistorProvider externalValuePersistorProvider =
        (ExternalValuePersistorProvider) externalValuePersistorProviderObject;
    ExternalValuePersistorFactory factory = externalValuePersistorProvider.factory;
    // The provider constructor normally fills this slot already; checking again guarantees
    // non-null preferences before the persistor is built.
    if (factory.preferences == null) {
      factory.preferences = factory.context.getSharedPreferences("ks_shared_pref_1", Context.MODE_PRIVATE);
    }
    SharedPreferences preferences = factory.preferences;
    SharedPreferencesValuePersistor persistor = new SharedPreferencesValuePersistor(preferences);
    return new KeyStoreManager(context, keyStoreQueue, fileHelper, keysGenerator, persistor, keychainConfigurer, keychainManager);
  }
}
