/*
 * Sealed set of name-validation inputs: a room or module within a home, a home among homes, or
 * generic names; a when over it can cover all four cases without else.
 */
package com.dordatix.base.request.api

import com.dordatix.base.model.home.Home

sealed class HomeKitNameValidationParameters {
    data class RoomValidationParameters(val home: Home, val roomId: String?): HomeKitNameValidationParameters()
    data class ModuleValidationParameters(val home: Home, val moduleId: String?): HomeKitNameValidationParameters()
    data class UniqueAndGenericValidationParameters(val genericNames: List<String>): HomeKitNameValidationParameters()
    data class HomeValidationParameters(val homes: List<Home>, val homeId: String? = null) : HomeKitNameValidationParameters()
}
