/*
 * Reads and writes single fields of attachment, capability, data-version and keychain models, with
 * a numeric kind picking the field. get reads from built models, and set writes into their
 * Builders. The two sides use different codes, so each field needs the right code for each
 * direction. Any code not listed falls to the else branch, which casts to a keychain type and
 * fails with a ClassCastException for other objects. The companion holds string helpers that join
 * a prefix, a value and a suffix, or throw the joined text.
 */
package app.mapper.attachment

import com.dordatix.base.model.attachment.Attachment
import com.dordatix.base.model.capability.Capability
import com.dordatix.base.model.home.DataVersions
import com.dordatix.base.model.user.EncryptedKeychain
import com.dordatix.base.model.user.EncryptedKeychainKey
import com.dordatix.mapper.StockerGetter
import com.dordatix.mapper.StockerSetter
import kotlin.jvm.internal.Intrinsics

class AttachmentFieldMapper(val kind: Int) : StockerSetter<Any, Any?>, StockerGetter<Any, Any?> {

    @Suppress("ComplexMethod")
    override operator fun get(`object`: Any?): Any? = when (kind) {
        9 -> (`object` as Attachment).url
        7 -> (`object` as Attachment).id
        11 -> (`object` as Attachment).type
        13 -> (`object` as Attachment).timestamp
        15 -> (`object` as Capability).name
        17 -> (`object` as Capability).enabled
        22 -> (`object` as EncryptedKeychainKey).nonce
        20 -> (`object` as EncryptedKeychainKey).version
        24 -> (`object` as EncryptedKeychainKey).value
        26 -> (`object` as EncryptedKeychain).version
        else -> (`object` as EncryptedKeychain).nonce
    }

    @Suppress("ComplexMethod")
    override operator fun set(`object`: Any?, value: Any?) {
        when (kind) {
            6 -> (`object` as Attachment.Builder).setId(value as String?)
            8 -> (`object` as Attachment.Builder).setUrl(value as String?)
            10 -> (`object` as Attachment.Builder).setType(value as String?)
            // value must already be a Long; a boxed Int fails the cast instead of widening.
            12 -> (`object` as Attachment.Builder).setTimestamp(value as Long?)
            14 -> (`object` as Capability.Builder).setName(value as String?)
            16 -> (`object` as Capability.Builder).setEnabled(value as Boolean?)
            // Unlike the other setters, kind 18 skips a null value and leaves users unchanged,
            // because the property is assigned only inside the let.
            18 -> (`object` as DataVersions.Builder).let { builder -> (value as Int?)?.let { builder.users = it } }
            19 -> (`object` as EncryptedKeychainKey.Builder).setVersion(value as Int?)
            21 -> (`object` as EncryptedKeychainKey.Builder).setNonce(value as String?)
            23 -> (`object` as EncryptedKeychainKey.Builder).setValue(value as String?)
            25 -> (`object` as EncryptedKeychain.Builder).setVersion(value as Int?)
            27 -> (`object` as EncryptedKeychain.Builder).setNonce(value as String?)
            else -> (`object` as EncryptedKeychain.Builder).setValue(value as String?)
        }
    }

    companion object {
        @JvmStatic
        fun joinWithInt(prefix: String, int: Int, suffix: String?): String? {
            // Appending a null suffix writes the text null, so joinWithInt("id=", 5, null) gives
            // "id=5null". The result is never null despite the nullable return type.
            return StringBuilder(prefix).append(int).append(suffix).toString()
        }

        @JvmStatic
        fun joinStrings(prefix: String, s: String?, suffix: String?): String? {
            return StringBuilder(prefix).append(s).append(suffix).toString()
        }

        @JvmStatic
        fun appendCharAndGet(stringBuilder: StringBuilder, string: String?, char: Char): String {
            return stringBuilder.append(string).append(char).toString()
        }

        @JvmStatic
        fun newStringBuilder(value: String?, message: String): StringBuilder {
            // Intrinsics.checkNotNull throws a NullPointerException carrying message when value is
            // null. Otherwise value is dropped, and a new empty builder is returned.
            Intrinsics.checkNotNull(value, message)
            return StringBuilder()
        }

        @JvmStatic
        fun appendFields(stringBuilder: StringBuilder, int: Int, string0: String?, string1: String?, string2: String?) {
            // Appends int, string0, string1 and string2 in that order to the caller's builder and
            // returns nothing, so the caller keeps building. A null string appears as null.
            stringBuilder.append(int).append(string0).append(string1).append(string2)
        }

        @JvmStatic
        fun appendFieldsAndFail(stringBuilder: StringBuilder, int: Int, string0: String?, string1: String?, string2: String?) {
            // Builds the same text as appendFields and throws it through error as an
            // IllegalStateException, so this never returns normally.
            error(stringBuilder.append(int).append(string0).append(string1).append(string2).toString())
        }
    }
}
