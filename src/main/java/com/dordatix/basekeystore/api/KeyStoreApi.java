/*
 * Declares the two asynchronous key-store calls: sending key material with a description, and
 * sending user data. Each call reports its outcome through the listener it is given, not through a
 * return value.
 */
package com.dordatix.basekeystore.api;

import com.dordatix.api.GenericListener;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.basekeystore.keychain.models.SetUserDataRequest;

public interface KeyStoreApi
{
    void configure(String publicKey, String signingKey, String secret, String desc, GenericListener<GenericResponse<ConfigureResult>> listener);

    void setUserData(SetUserDataRequest request, GenericListener<GenericResponse<Object>> listener);
}
