package com.dordatix.api;

import com.dordatix.api.error.RequestError;

/**
 * Listener that handles the {@link GenericResponse} of a call to the api.
 */
public interface GenericListener<T> {
    /** Called when the request completed but did not succeed. */
    boolean onError(RequestError error, boolean wasCancelled);

    /** Called when the request has been completed successfully. */
    void onSuccess(T response);
}
