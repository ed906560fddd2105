package com.dordatix.base.model.user

/**
 * Public key of an identity, with the [usages] it may be used for.
 */

data class IdentityKeys constructor(
        /**
         * Identifier of the identity.
         */
        val id: String,

        /**
         * Usages of the key.
         */
        val usages: List<String>,

        /**
         * The public key.
         */
        val publicKey: String,

        /**
         * Optional signature.
         */
        val signature: String?) {

    /**
     * Mutable holder whose fields all start null; identityId maps to id, and only signature may
     * stay null in IdentityKeys.
     */
    class Builder {
        var identityId: String? = null
        var usages: List<String>? = null
        var publicKey: String? = null
        var signature: String? = null
    }

}
