/*
 * Holds the context and a preferences slot that starts empty; the provider and the manager factory
 * fill it on first use.
 */
package com.dordatix.keystore;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExternalValuePersistorFactory {

  @NonNull
  public final Context context;
  @Nullable
  public SharedPreferences preferences = null;

  public ExternalValuePersistorFactory(@NonNull Context context) {
    this.context = context;
  }
}
