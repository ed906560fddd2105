package com.dordatix.basekeystore.configurer

import com.dordatix.basekeystore.api.KeyStoreApi
import com.dordatix.keystore.SigningConfigurer

/**
 * SigningConfigurer that only holds the KeyStoreApi passed in.
 */
class BackEndSigningConfigurer(val api: KeyStoreApi) : SigningConfigurer
