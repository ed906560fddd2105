/*
 * Runs once AuthManagerImpl.ensureValidToken settles. On completion it passes the current access
 * token and username to the auth client's fetchToken, reusing the client held by the manager.
 * Errors go unchanged to the wrapped listener.
 */
package com.dordatix.auth.oauth;

import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthListener;
import com.dordatix.auth.Listener;

class FetchTokenListener implements Listener {
    public final AuthManagerImpl authManager;
    public final String username;
    public final AuthListener listener;

    public FetchTokenListener(final AuthManagerImpl _authManager, final String _username, final AuthListener _listener) {
        authManager = _authManager;
        username = _username;
        listener = _listener;
    }

    @Override
    public final void onComplete() {
        final String token = authManager.getAccessToken();
        // A null token is reported as InvalidAccessToken instead of calling the client; with no
        // listener it is dropped silently.
        if (token != null) {
            authManager.authClient.fetchToken(token, username, listener);
        } else if (listener != null) {
            listener.onError(new RequestError("Invalid access token", ErrorCode.InvalidAccessToken), false);
        }
    }

    @Override
    public final boolean onError(final RequestError apiError, final boolean canForceLogin) {
        if (listener != null) {
            return listener.onError(apiError, canForceLogin);
        }
        // With no listener the error goes unhandled, so false is returned.
        return false;
    }
}
