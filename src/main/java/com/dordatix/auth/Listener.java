/*
 * Callback reporting completion, or an error with a fatal flag.
 */
package com.dordatix.auth;

import com.dordatix.api.error.RequestError;

public interface Listener {
    void onComplete();

    boolean onError(RequestError error, boolean fatal);
}
