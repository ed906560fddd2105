/*
 * Maps IdentityKeys through its Builder. The constructor registers four keys, for id, usages,
 * public key and signature, and each pairs a builder setter used while parsing with a property
 * getter used for writing. The end step checks the required fields and then builds the result.
 */
package com.dordatix.base.mapper

import com.dordatix.base.model.user.IdentityKeys
import com.dordatix.mapper.ListMapper
import com.dordatix.mapper.ObjectMapper
import com.dordatix.mapper.StringMapper

class IdentityKeysMapper : ObjectMapper<IdentityKeys, IdentityKeys.Builder>(IdentityKeys::class.java) {

    init {
        register(
            MapperKeys.IDENTITY_ID,
            { builder: IdentityKeys.Builder, id: String? -> builder.identityId = id },
            IdentityKeys::id
        )
        // Usages is parsed as a list whose items each go through StringMapper. The setter receives
        // that list as Any? and casts it to List<String>? before storing it.
        register(
            "usages",
            ListMapper<String>(StringMapper.INSTANCE),
            { builder: IdentityKeys.Builder, usages: Any? -> builder.usages = usages as List<String>? },
            IdentityKeys::usages
        )
        register(
            MapperKeys.PUBLIC_KEY,
            { builder: IdentityKeys.Builder, publicKey: String? -> builder.publicKey = publicKey },
            IdentityKeys::publicKey
        )
        register(
            MapperKeys.SIGNATURE,
            { builder: IdentityKeys.Builder, signature: String? -> builder.signature = signature },
            IdentityKeys::signature
        )
    }

    override fun onBeginParse(): IdentityKeys.Builder = IdentityKeys.Builder()

    /**
     * Id, usages and public key are required and throw IllegalStateException when missing.
     * Signature is optional and passes through as null.
     */
    override fun onEndParse(`object`: IdentityKeys.Builder): IdentityKeys = (`object` as IdentityKeys.Builder).run {
        // Checked in this order: id, usages, then public key
        val checkedId = identityId ?: throw IllegalStateException("Id should not be null")
        val checkedUsages = usages ?: throw IllegalStateException("Usages should not be null")
        val checkedPublicKey = publicKey ?: throw IllegalStateException("PublicKey should not be null")
        IdentityKeys(
            id = checkedId,
            publicKey = checkedPublicKey,
            signature = signature,
            usages = checkedUsages
        )
    }
}
