/*
 * Parses a SetUserData response by registering three fields, each with a setter onto a mutable
 * builder and a property of the model. Parsing starts with an empty builder and ends by copying
 * the collected values into a new SetUserData.
 */
package com.dordatix.basekeystore.keychain.mapper

import com.dordatix.base.mapper.MapperKeys
import com.dordatix.basekeystore.keychain.models.SetUserData
import com.dordatix.mapper.ObjectMapper

/**
 * Expects SetUserData API response.
 */
internal class SetUserDataMapper constructor(): ObjectMapper<SetUserData, SetUserData.Builder>(
    SetUserData::class.java
) {
    init {
        register(MapperKeys.KEY, { builder, it -> builder.keychainKey = it }, SetUserData::keychainKey)
        register(MapperKeys.KEYCHAIN, { builder, it -> builder.keychain = it }, SetUserData::keychain)
        register(KeySharingMapperKeys.identityKeysKey, { builder, it -> builder.identityKeys = it}, SetUserData::identityKeys)
    }

    /**
     * Each parse starts a fresh builder, so no values carry over between parses.
     */
    override fun onBeginParse(): SetUserData.Builder = SetUserData.Builder()
    override fun onEndParse(pObject: SetUserData.Builder): SetUserData = (pObject as SetUserData.Builder).let { SetUserData(
        keychainKey = it.keychainKey,
        keychain = it.keychain,
        identityKeys = it.identityKeys)
    }
}
