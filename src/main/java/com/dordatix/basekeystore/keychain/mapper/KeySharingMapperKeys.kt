/*
 * Holds the JSON field keys shared by the key-sharing mappers; each MapperKey pairs a field name
 * with the mapper for its value: strings for signed_data, signature and id, and an
 * IdentityKeysMapper array for identity_keys.
 */
package com.dordatix.basekeystore.keychain.mapper

import com.dordatix.base.mapper.IdentityKeysMapper
import com.dordatix.base.model.user.IdentityKeys
import com.dordatix.mapper.ArrayMapper
import com.dordatix.mapper.MapperKey
import com.dordatix.mapper.StringMapper
import com.google.common.collect.ImmutableList

object KeySharingMapperKeys {
    @JvmField val signedDataKey: MapperKey<String> = MapperKey("signed_data", StringMapper.INSTANCE)
    @JvmField val signatureKey: MapperKey<String> = MapperKey("signature", StringMapper.INSTANCE)
    @JvmField val idKey: MapperKey<String> = MapperKey("id", StringMapper.INSTANCE)
    @JvmField val identityKeysKey: MapperKey<ImmutableList<IdentityKeys>> = MapperKey("identity_keys", ArrayMapper(IdentityKeysMapper()))
}
