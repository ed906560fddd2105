/*
 * Adapts a ConfigureSigningCallback to the request layer's GenericListener, forwarding a configure
 * request's outcome as a plain success or the RequestError.
 */
package com.dordatix.basekeystore.configurer

import com.dordatix.api.GenericListener
import com.dordatix.api.error.RequestError
import com.dordatix.api.response.GenericResponse
import com.dordatix.basekeystore.api.ConfigureResult
import com.dordatix.keystore.ConfigureSigningCallback

class ConfigureSigningListener(private val action: ConfigureSigningCallback) : GenericListener<GenericResponse<ConfigureResult>> {
    override fun onError(error: RequestError, retry: Boolean): Boolean {
        action.onError(error)
        // Returns true after forwarding the error; the retry flag is not consulted.
        return true
    }

    /**
     * The response body is ignored, so success is reported even when data is null.
     */
    override fun onSuccess(data: GenericResponse<ConfigureResult>?) {
        action.onSuccess()
    }
}
