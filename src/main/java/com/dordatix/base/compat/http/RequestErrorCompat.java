/*
 * Turns a request-layer error into an API RequestError, keeping its message and matching its
 * numeric code to the API's ErrorCode.
 */
package com.dordatix.base.compat.http;

import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;

public class RequestErrorCompat extends RequestError {

    public RequestErrorCompat(com.dordatix.base.request.error.RequestError requestError) {
        super(requestError.getMessage(), toErrorCode(requestError.errorCode().value()));
    }

    private static ErrorCode toErrorCode(int value) {
        // Linear search by code: the first match wins, and a number no constant carries becomes
        // UnknownError.
        for (ErrorCode element : ErrorCode.values()) {
            if (element.code == value) {
                return element;
            }
        }
        return ErrorCode.UnknownError;
    }
}
