/*
 * Binds SetUserDataRequest to its JSON names through the shared KeySharingMapperKeys, and the
 * names differ from the properties: signed_data fills userData, id fills userId and signature
 * fills signature.
 */
package com.dordatix.basekeystore.keychain.mapper

import com.dordatix.basekeystore.keychain.models.SetUserDataRequest
import com.dordatix.mapper.ObjectMapper

/**
 * Maps a SetUserDataRequest.
 */
internal class SetUserDataRequestMapper: ObjectMapper<SetUserDataRequest, SetUserDataRequest.Builder>(
    SetUserDataRequest::class.java
) {
    init {
        register(KeySharingMapperKeys.signedDataKey, { builder, it -> builder.userData = it }, SetUserDataRequest::userData)
        register(KeySharingMapperKeys.signatureKey, { builder, it -> builder.signature = it }, SetUserDataRequest::signature)
        register(KeySharingMapperKeys.idKey, { builder, it -> builder.userId = it }, SetUserDataRequest::userId)
    }

    /**
     * All three builder values start as null, so a field missing from the input reaches the built
     * request as null.
     */
    override fun onBeginParse(): SetUserDataRequest.Builder = SetUserDataRequest.Builder(null, null, null)
    override fun onEndParse(pObject: SetUserDataRequest.Builder): SetUserDataRequest = (pObject as SetUserDataRequest.Builder).let { SetUserDataRequest(
        userId = it.userId,
        userData = it.userData,
        signature = it.signature)
    }
}
