package com.dordatix.base.request;

import com.dordatix.base.request.error.RequestError;

/**
 * The outcome of a request that returns nothing but success or an error (a token check, a
 * refresh, a login). onError returns whether the error was handled.
 */
public interface Listener {

    void onSuccess();

    boolean onError(RequestError error, boolean handled);
}
