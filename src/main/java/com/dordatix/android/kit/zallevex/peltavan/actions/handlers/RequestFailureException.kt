/*
 * Wraps a RequestError and its retry flag in an IOException, so suspend code can throw and catch
 * API failures.
 */
package com.dordatix.android.kit.zallevex.peltavan.actions.handlers

import com.dordatix.api.error.RequestError
import java.io.IOException

class RequestFailureException(val requestError: RequestError, val retryable: Boolean) :
    IOException("API error: $requestError")
