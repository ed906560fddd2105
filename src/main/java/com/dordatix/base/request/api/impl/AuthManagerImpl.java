/*
 * Keeps an OAuth session in memory, made of the access token, the refresh token and the expiry in
 * epoch seconds, and gives callers a valid access token. ensureValidToken either answers at once
 * or queues the caller and starts a single refresh, passing this object as the auth client's
 * callback. onSuccess or onError then drains the queue. The queue and the refreshing flag are only
 * touched under the list's own monitor. login and saveTokens fill the fields, the store supplies a
 * refresh token lazily, and logout clears everything.
 */
package com.dordatix.base.request.api.impl;

import com.dordatix.base.request.Listener;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.auth.AuthClient;
import com.dordatix.base.request.auth.AuthError;
import com.dordatix.base.request.auth.AuthListener;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.base.request.auth.oauth.OAuthResponse;
import com.dordatix.base.request.error.ErrorCode;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.request.mgt.MgtClient;
import com.dordatix.base.tools.RefreshTokenInterface;
import com.dordatix.zallevex.storage.SecureRefreshTokenImpl;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.Objects;

public class AuthManagerImpl implements AuthManager, AuthListener<OAuthResponse> {
    public AuthClient<OAuthResponse> authClient;
    public MgtClient mgtClient;

    public RefreshTokenInterface refreshTokenStore;

    public String refreshToken;
    public String accessToken;
    /**
     * Access token expiry in seconds since the epoch, set in saveTokens; 0 makes ensureValidToken
     * refresh.
     */
    public long expiresAt;
    /**
     * Callers waiting for the refresh in flight; the list also serves as the lock.
     */
    public final ArrayList<Listener> listeners;

    // status of the token refresh call
    public boolean refreshing;


    public AuthManagerImpl(AuthClient<OAuthResponse> authClient, MgtClient mgtClient, RefreshTokenInterface refreshTokenStore) {
        this.refreshing = false;
        this.listeners = new ArrayList<Listener>();
        this.authClient = authClient;
        this.mgtClient = mgtClient;
        this.refreshTokenStore = refreshTokenStore;
    }

    @Override
    public final String getAccessToken() {
        return accessToken;
    }

    @Override
    public final void ensureValidToken(Listener listener) {
        synchronized (this.listeners) {
            // Without a refresh token no refresh is possible, so the caller gets InvalidGrant at
            // once and is not queued.
            if (!this.isLoggedIn()) {
                if (listener != null) {
                    listener.onError(new RequestError(AuthError.InvalidGrant, null), false);
                }
                return;
            }

            Long.toString(this.expiresAt);
            Long.toString((new Date()).getTime() / 1000L);

            // Refresh when there is no access token or it expires within 60 seconds. With
            // expiresAt 1000 and now 945, 940 < 945 starts a refresh; at now 900 the current token
            // is used.
            boolean doRefresh = (this.accessToken == null || (this.expiresAt - 60) < ((new Date()).getTime() / 1000L));

            if (!doRefresh) {
                if (listener != null) {
                    listener.onSuccess();
                }
                return;
            } else if (listener != null) {
                this.listeners.add(listener);
            }

            // While a refresh is in flight, later callers are only queued and get answered by
            // onSuccess or onError.
            if (!this.refreshing) {
                this.refreshing = true;
                this.authClient.refreshAccessToken(this.refreshToken, this);
            }

        }
    }

    @Override
    public final boolean isLoggedIn() {
        // Loads the refresh token from the store whenever none is held in memory.
        if (refreshToken == null && refreshTokenStore != null) {
            refreshToken = ((SecureRefreshTokenImpl) refreshTokenStore).getRefreshToken();
        }
        return refreshToken != null && !refreshToken.isEmpty();
    }

    @Override
    public final void forceRefresh(Listener listener) {
        synchronized (listeners) {
            // Zeroing expiresAt makes the check in ensureValidToken refresh for any logged-in
            // session. Calling it while holding the same monitor works because Java locks are
            // reentrant.
            this.expiresAt = 0;
            this.ensureValidToken(listener);
        }
    }

    @Override
    public final void login(String username, String password, EnumSet<AuthScope> scope, final Listener callback) {
        this.authClient.authenticate(username, password, scope, new AuthListener<OAuthResponse>() {
            @Override
            public final void onSuccess(OAuthResponse response) {

                // Tokens are saved before the callback runs, so the callback already sees the new
                // access token.
                saveTokens(response);

                // Invoke listener
                if (callback != null) {
                    callback.onSuccess();
                }

                if (response.refreshToken() != null) {
                    storeRefreshToken(response.refreshToken());
                }
            }

            @Override
            public final boolean onError(RequestError error, boolean retry) {
                return callback != null && callback.onError(error, retry);
            }
        });
    }


    @Override
    public final void callWithToken(final String provider, final String returnUrl, final AuthListener<String> listener) {
        // Waits for a valid token, then exchanges it for an authorization code; refresh errors
        // pass to the given listener.
        this.ensureValidToken(new Listener() {
            @Override
            public final void onSuccess() {
                if(accessToken != null){
                    authClient.requestAuthorizationCode(accessToken, provider, returnUrl, listener);
                   } else {
                       if (listener != null) {
                                listener.onError(new RequestError("Invalid access token", ErrorCode.InvalidAccessToken), false);
                            }
                       }



            }

            @Override
            public final boolean onError(RequestError error, boolean prevRetValue) {
                if (listener != null) {
                    return listener.onError(error, prevRetValue);
                }
                return false;
            }
        });
    }

    public final void saveTokens(OAuthResponse response) {

        final Date now = new Date();
        response.scopes();

        // When the response carries no refresh token, the current one is kept.
        this.accessToken = response.accessToken();
        if (response.refreshToken() != null) {
            this.refreshToken = response.refreshToken();
        }
        // Update session expiring time, if any is defined
        this.expiresAt = 0L;
        if (refreshTokenStore != null) {
            ((SecureRefreshTokenImpl) refreshTokenStore).storeToken(refreshToken);
        }
        // Example: saved at 1000 seconds with expiresIn 3600, expiresAt becomes 4600. Without
        // expiresIn it stays 0, so the next check refreshes.
        if (response.expiresIn() != null) {
            this.expiresAt = (now.getTime() / 1000L) + response.expiresIn();
        }
    }


    @Override
    public final void logout() {
        // Clears memory and the stored copy; isLoggedIn reads the store again while the field is
        // null.
        accessToken = null;
        refreshToken = null;
        expiresAt = 0L;
        if (refreshTokenStore != null) {
            ((SecureRefreshTokenImpl) refreshTokenStore).clearToken();
        }
    }

    @Override
    public final void onSuccess(OAuthResponse response) {
        synchronized (this.listeners) {
            saveTokens(response);

            // Send new access token to listeners
            this.refreshing = false;

            // The list is copied, then cleared, so a listener that calls ensureValidToken on this
            // thread adds to the emptied list rather than the one being iterated.
            ArrayList<Listener> listenersCopy = new ArrayList<Listener>(this.listeners);
            this.listeners.clear();
            for (Listener listener : listenersCopy) {
                listener.onSuccess();
            }

            // Store new refresh token for updated session...
            if (response.refreshToken() != null) {
                storeRefreshToken(response.refreshToken());
            }
        }
    }

    private void storeRefreshToken(String refreshToken) {

    }

    @Override
    public final boolean onError(final RequestError error, boolean prevRetValue) {
        Objects.toString(error);
        synchronized (this.listeners) {
            //requests that were waiting for an access token have to be informed of the invalid token
            boolean[] retValue = new boolean[] { prevRetValue };

            // Reset refresh status
            this.refreshing = false;

            // Send a failure on every pending listeners
            ArrayList<Listener> listenersCopy = new ArrayList<Listener>(this.listeners);
            this.listeners.clear();
            for (Listener listener : listenersCopy) {
                // Results are OR-ed in order: if the first listener returns true, later listeners
                // receive true and the method returns true.
                retValue[0] |= listener.onError(error, retValue[0]);
            }
            return retValue[0];
        }
    }
}
