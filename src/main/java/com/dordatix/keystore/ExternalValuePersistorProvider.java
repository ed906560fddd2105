/*
 * Wraps a factory and, when constructed, fills the factory's empty preferences slot with the
 * private ks_shared_pref_1 preferences, so later users of that factory share one instance.
 */
package com.dordatix.keystore;

import android.content.Context;
import android.content.SharedPreferences;

import java.nio.ByteBuffer;

public final class ExternalValuePersistorProvider {

  static {
    ByteBuffer.allocate(Integer.BYTES).putInt(42).array();
  }
  public final ExternalValuePersistorFactory factory;

  public ExternalValuePersistorProvider(ExternalValuePersistorFactory factory) {
    this.factory = factory;
    // An already filled slot is kept, so constructing several providers on one factory opens the
    // preferences only once.
    if (factory.preferences == null) {
      final SharedPreferences sharedPreferences =
          factory.context.getSharedPreferences(
              "ks_shared_pref_1",
              Context.MODE_PRIVATE
          );
      factory.preferences = sharedPreferences;
    }
  }

}
