package com.dordatix.basekeystore.configurer

import com.dordatix.basekeystore.api.KeyStoreApi
import com.dordatix.keystore.ConfigureSigningCallback
import com.dordatix.keystore.SigningConfigurer

/**
 * SigningConfigurer that only holds the KeyStoreApi passed in.
 */
class BackEndSigningConfigurer(val api: KeyStoreApi) : SigningConfigurer {

    /**
     * Registers the public signing key (Base64) with the back end; only the signing key is sent.
     */
    fun configureSigning(signingKey: String, callback: ConfigureSigningCallback) {
        api.configure(null, signingKey, null, null, ConfigureSigningListener(callback))
    }
}
