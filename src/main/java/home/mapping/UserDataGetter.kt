/*
 * Reads one property of a model object by reflection, casting the owner and the result to types
 * chosen by a fixed index. Indexes 0 to 15 each name an owner type and a result type. Any other
 * index, negatives included, falls through to a FavoriteColor owner with an Int result.
 */
package home.mapping

import com.dordatix.base.model.GetHomeUsersData
import com.dordatix.base.model.home.DataVersions
import com.dordatix.base.model.home.Home
import com.dordatix.base.model.light.FavoriteColor
import com.dordatix.base.model.light.FavoriteColorId
import com.dordatix.base.model.user.EncryptedKeychain
import com.dordatix.base.model.user.EncryptedKeychainKey
import com.dordatix.base.model.user.IdentityKeys
import com.dordatix.basekeystore.keychain.models.SetUserData
import com.dordatix.basekeystore.keychain.models.SetUserDataRequest
import com.dordatix.mapper.StockerGetter
import com.google.common.collect.ImmutableList
import kotlin.reflect.KProperty1

/**
 * Reads a model property; the index tells which model type and property type are expected.
 */
class UserDataGetter(
    val property: KProperty1<Any, Any?>,
    val index: Int
) : StockerGetter<Any?, Any?> {
    /**
     * The owner cast throws when o is null or is not the type the index expects. The result casts
     * are to nullable types, so a null property value is returned as null.
     */
    override fun get(o: Any?): Any? {
        when (index) {
            // Example: index 0 needs a SetUserData and returns the property value as an
            // EncryptedKeychainKey. A non-null value of any other type makes the result cast
            // throw.
            0 -> return property.invoke((o as SetUserData)) as EncryptedKeychainKey?
            1 -> return property.invoke((o as SetUserData)) as EncryptedKeychain?
            2 -> return property.invoke((o as SetUserData)) as ImmutableList<*>?
            3 -> return property.invoke((o as SetUserDataRequest)) as String?
            4 -> return property.invoke((o as SetUserDataRequest)) as String?
            5 -> return property.invoke((o as SetUserDataRequest)) as String?
            6 -> return property.invoke((o as DataVersions)) as Int?
            7 -> return property.invoke((o as GetHomeUsersData)) as Home?
            8 -> return property.invoke((o as IdentityKeys)) as String?
            9 -> return property.invoke((o as IdentityKeys)) as List<*>?
            10 -> return property.invoke((o as IdentityKeys)) as String?
            11 -> return property.invoke((o as IdentityKeys)) as String?
            12 -> return property.invoke((o as FavoriteColor)) as FavoriteColorId?
            13 -> return property.invoke((o as FavoriteColor)) as Int?
            14 -> return property.invoke((o as FavoriteColor)) as Int?
            15 -> return property.invoke((o as FavoriteColor)) as Int?
            else -> return property.invoke((o as FavoriteColor)) as Int?
        }
    }

}
