/*
 * Maps a base user model, which may be null, into this kit's User with an Administrative object
 * that holds the wind, general and pressure units.
 */
package com.dordatix.android.kit.zallevex.utils.converter

import com.dordatix.android.kit.zallevex.models.user.Administrative
import com.dordatix.android.kit.zallevex.models.user.User
import com.dordatix.base.model.user.PressureUnit
import com.dordatix.base.model.user.Unit
import com.dordatix.base.model.user.WindUnit
import com.dordatix.base.model.user.User as BaseUser

class UserConverter {
    companion object {
        /**
         * Converts a base model [User][BaseUser] to [User] which contains
         * an [Administrative][Administrative] data object
         */
        @JvmStatic
         fun convertUser(user: BaseUser?): User {
            // A null user gives User.builder().build() with nothing set. Otherwise the email and
            // consent flag are copied, and each missing unit becomes its Unknown value, so the
            // Administrative object never gets a null unit.
            return user?.let {
                User.builder()
                    .setEmail(it.email)
                    .setUserConsentPending(it.pendingUserConsent)
                    .setAdministrative(
                        Administrative.builder()
                            .setWindUnit(it.windUnit ?: WindUnit.Unknown)
                            .setUnit(it.unit ?: Unit.Unknown)
                            .setPressureUnit(it.pressureUnit ?: PressureUnit.Unknown).build()
                    )
            }?.build() ?: User.builder().build()
        }
    }
}
