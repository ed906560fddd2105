package com.dordatix.keystore

import com.dordatix.api.error.RequestError

/**
 * Answer of the back end to a signing key configuration.
 */
interface ConfigureSigningCallback {
    fun onSuccess()

    fun onError(error: RequestError)
}
