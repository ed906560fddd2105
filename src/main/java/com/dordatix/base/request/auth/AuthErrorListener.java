/*
 * A callback for a failed request, where the flag reports whether the server finished the
 * operation.
 */
package com.dordatix.base.request.auth;

import com.dordatix.base.request.error.RequestError;

public interface AuthErrorListener
{
    boolean onError(RequestError error, boolean serverOperationIsDone);
}
