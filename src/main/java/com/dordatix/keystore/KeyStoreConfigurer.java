package com.dordatix.keystore;

import com.dordatix.api.error.RequestError;

/**
 * Contract ConfigureAction calls with identifiers, key material and label; the listener gets back
 * an encoded label or a RequestError.
 */
public interface KeyStoreConfigurer {

  void configure(byte[] uuid, byte[] key, byte[] nonce, String label, Listener listener);

  interface Listener {
    void onSuccess(byte[] label);

    void onError(RequestError ex);
  }
}
