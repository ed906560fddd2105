/*
 * Callback for one request: it receives either a response or an error, and onError returns a
 * boolean.
 */
package com.dordatix.base.request;

import com.dordatix.base.request.error.RequestError;

public interface GenericListener<T> {
    void onResponse(final GenericResponse response);
    boolean onError(final RequestError error, boolean retryOngoing);
}
