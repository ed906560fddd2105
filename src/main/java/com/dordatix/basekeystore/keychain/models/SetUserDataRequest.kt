/*
 * Three nullable strings, user id, user data and signature, with a Builder of matching mutable
 * fields.
 */
package com.dordatix.basekeystore.keychain.models

data class SetUserDataRequest(
    val userId: String?,
    val userData: String?,
    val signature: String?
) {
    class Builder(
        var userId: String? = null,
        var userData: String? = null,
        var signature: String? = null
    )
}
