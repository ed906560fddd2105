/*
 * Bundles an optional encrypted keychain key, encrypted keychain and identity key list, all null
 * by default.
 */
package com.dordatix.basekeystore.keychain.models

import com.dordatix.base.model.user.EncryptedKeychain
import com.dordatix.base.model.user.EncryptedKeychainKey
import com.dordatix.base.model.user.IdentityKeys
import com.google.common.collect.ImmutableList

data class SetUserData(
    val keychainKey: EncryptedKeychainKey? = null,
    val keychain: EncryptedKeychain? = null,
    val identityKeys: ImmutableList<IdentityKeys>? = null
) {
    class Builder(
        var keychainKey: EncryptedKeychainKey? = null,
        var keychain: EncryptedKeychain? = null,
        var identityKeys: ImmutableList<IdentityKeys>? = null,
    ) {
        /**
         * Takes the builder's current values, so later reassignments on the builder do not alter
         * the built object.
         */
        fun build() = SetUserData(keychainKey, keychain, identityKeys)
    }
}
