package com.dordatix.keystore;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

/**
 * Holds the SharedPreferences that the KeyStoreManager provider obtains from the shared factory.
 */
class SharedPreferencesValuePersistor {

  @NonNull
  public final SharedPreferences preferences;

  public SharedPreferencesValuePersistor(@NonNull SharedPreferences preferences) {
    this.preferences = preferences;
  }
}
