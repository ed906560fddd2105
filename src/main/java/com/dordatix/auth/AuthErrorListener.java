/*
 * Callback for a RequestError plus a fatal flag, answering with a boolean.
 */
package com.dordatix.auth;

import com.dordatix.api.error.RequestError;

public interface AuthErrorListener {
    boolean onError(RequestError error, boolean fatal);
}
