/*
 * Copies a request-layer response into the API's GenericResponse shape. Status, server time and
 * body are taken as they are, and an error, when present, is wrapped in a RequestErrorCompat.
 */
package com.dordatix.base.compat.api;

import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.compat.http.RequestErrorCompat;
import com.dordatix.base.request.error.RequestError;

public class GenericResponseCompat<T> extends GenericResponse<T> {

    public GenericResponseCompat(com.dordatix.base.request.GenericResponse<T> response) {
        RequestError requestError = response.error();
        // A response without an error leaves the field unset instead of wrapping null.
        if (requestError != null) {
            this.error = new RequestErrorCompat(requestError);
        }
        this.status = response.status();
        this.timeServer = response.serverTime();
        this.body = response.body();
    }
}
