/*
 * Reads and writes more fields of home, attachment, linked user, identity key, favorite color and
 * module models, with a numeric kind picking the field. get reads from built models, and set fills
 * Builders, and the two sides use separate codes. Unlisted kinds read a module id in get or set
 * bridged modules in set. Setters treat null differently: some skip it, some store it, one
 * replaces it with a default and one rejects it.
 */
package app.mapper2

import com.dordatix.base.model.attachment.Attachment
import com.dordatix.base.model.attachment.LinkedAttachment
import com.dordatix.base.model.capability.Capability
import com.dordatix.base.model.home.Home
import com.dordatix.base.model.light.FavoriteColor
import com.dordatix.base.model.light.FavoriteColorId
import com.dordatix.base.model.module.Module
import com.dordatix.base.model.specification.Specifications
import com.dordatix.base.model.user.IdentityKeys
import com.dordatix.base.model.user.LinkedUser
import com.dordatix.mapper.StockerGetter
import com.dordatix.mapper.StockerSetter
import com.google.common.collect.ImmutableList

/**
 *  Maps extra fields bridges from base.model.
 */
class ModelExtraFieldMapper(val kind: Int) :
    StockerGetter<Any, Any?>, StockerSetter<Any, Any?> {

    @Suppress("ComplexMethod")
    override operator fun get(`object`: Any?): Any? = when (kind) {
        0 -> (`object` as Home).scores()
        2 -> (`object` as Home).capabilities()
        4 -> (`object` as Home).attachments()
        5 -> (`object` as Home).name
        16 -> (`object` as LinkedAttachment).id
        18 -> (`object` as LinkedAttachment).timestamp
        20 -> (`object` as LinkedUser).email
        22 -> (`object` as LinkedUser).name
        24 -> (`object` as LinkedUser).id
        26 -> (`object` as Module).bridge
        28 -> (`object` as Module).modulesBridged()
        else -> (`object` as Module).id
    }

    @Suppress("ComplexMethod")
    override operator fun set(`object`: Any?, value: Any?) {
        when (kind) {
            1 -> (`object` as Home.Builder).setCapabilities(value as ImmutableList<Capability>?)
            3 -> (`object` as Home.Builder).setAttachments(value as ImmutableList<Attachment>?)
            // Kinds 6 to 8 assign only a non-null value and leave the builder untouched on null,
            // while kind 9 stores null as given. The usages cast does not check element types.
            6 -> (`object` as IdentityKeys.Builder).let { builder -> (value as String?)?.let { builder.identityId = it } }
            7 -> (`object` as IdentityKeys.Builder).let { builder -> (value as List<String>?)?.let { builder.usages = it } }
            8 -> (`object` as IdentityKeys.Builder).let { builder -> (value as String?)?.let { builder.publicKey = it } }
            9 -> (`object` as IdentityKeys.Builder).signature = value as String?
            10 -> (`object` as FavoriteColor.Builder).id = value as FavoriteColorId? ?: FavoriteColorId.Undefined
            // Kind 10 above swaps a null id for FavoriteColorId.Undefined. The brightness, hue,
            // saturation and temperature setters take null as it is.
            11 -> (`object` as FavoriteColor.Builder).brightness = value as Int?
            12 -> (`object` as FavoriteColor.Builder).hue = value as Int?
            13 -> (`object` as FavoriteColor.Builder).saturation = value as Int?
            14 -> (`object` as FavoriteColor.Builder).temperature = value as Int?
            15 -> (`object` as LinkedAttachment.Builder).setId(value as String?)
            17 -> (`object` as LinkedAttachment.Builder).setTimestamp(value as Long?)
            19 -> (`object` as LinkedUser.Builder).setEmail(value as String?)
            21 -> (`object` as LinkedUser.Builder).setName(value as String?)
            // The cast is to a non-null String, so a null value throws here instead of clearing
            // the id.
            23 -> (`object` as LinkedUser.Builder).setId(value as String)
            25 -> (`object` as Module.Builder).setSpecifications(value as Specifications?)
            else -> (`object` as Module.Builder).setModulesBridged(value as ImmutableList<String>?)
        }
    }
}
