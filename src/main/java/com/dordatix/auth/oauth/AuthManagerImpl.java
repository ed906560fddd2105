package com.dordatix.auth.oauth;

import com.dordatix.api.error.AuthError;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthClient;
import com.dordatix.auth.AuthListener;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.Listener;
import com.dordatix.auth.token.RefreshTokenInterface;
import com.dordatix.logger.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;

/**
 * Authentication management.
 */
public class AuthManagerImpl implements AuthManager, AuthListener<OAuthResponse> {
    /**
     * Holds the OAuth token state. A refresh is requested only when the token is expired, and at
     * most one at a time.
     */
    public final AuthClient<OAuthResponse> authClient;
    public final RefreshTokenInterface refreshTokenInterface;
    /**
     * Used both as the lock for the token state and as the queue of callers waiting for the
     * refresh in flight.
     */
    public final ArrayList<Listener> listeners = new ArrayList<>();
    public String accessToken;
    /**
     * Epoch seconds. 0 means unknown, which isTokenExpired treats as expired.
     */
    public long expiresAt;
    public String refreshTokenValue;
    // allows only one refresh token request
    public boolean refreshing = false;


    // for timeout
    public long lastRefreshTime;
    /**
     * Ensures the "not refreshed after 60 seconds" error is logged only once per refresh.
     */
    public boolean refreshTimedOut;

    public AuthManagerImpl(final AuthClient<OAuthResponse> tokenManager, final RefreshTokenInterface refreshTokenInterface) {
        Logger.trace();
        authClient = tokenManager;
        this.refreshTokenInterface = refreshTokenInterface;
        // por timeout
        lastRefreshTime = 0;
        refreshTimedOut = false;
    }

    /**
     * Logout. Currently clears refreshTokenValue and accessToken.
     */
    public final void logout() {
        Logger.trace();
        if (refreshTokenValue != null) {
            // Revoked before the field is cleared below, since the call needs the value.
            authClient.revokeToken(refreshTokenValue);
        }
        accessToken = null;
        refreshTokenValue = null;
        expiresAt = 0;
        if (this.refreshTokenInterface != null) {
            // Cleared in storage too, otherwise isLogged would restore the old token.
            this.refreshTokenInterface.clearToken();
        }
    }

    /**
     * @return true if an refreshTokenValue is present otherwise false
     */
    public final boolean isLogged() {
        // Lazily restored from storage the first time. An empty value still counts as logged out.
        if (refreshTokenValue == null) {
            if (this.refreshTokenInterface != null) {
                Logger.debug("restore from interface");
                refreshTokenValue = this.refreshTokenInterface.get();
            }
        }
        boolean res = refreshTokenValue != null && !refreshTokenValue.isEmpty();
        Logger.debug("Is logged:" + res);
        return res;
    }

    /**
     * Ensure to have a valid access token.
     *
     * @param refreshTokenListener a callback to be notified when the token status is up-to-date
     */
    public final void ensureValidToken(final Listener refreshTokenListener) {
        // lock listeners while the token state is checked and the listener queued
        synchronized (listeners) {
            if (!isLogged()) {
                // Fatal is false. The listener is called synchronously while the lock is held.
                refreshTokenListener.onError(new RequestError(AuthError.InvalidGrant, null), false);
            } else if (!isTokenExpired()) {
                refreshTokenListener.onComplete();
            } else {
                // Queued before the refresh starts, so a reply delivered on this same thread still
                // finds it (the lock is reentrant).
                listeners.add(refreshTokenListener);
                if (!refreshing) {
                    Logger.debug("lets refresh token");
                    refreshing = true;
                    refreshTimedOut = false;
                    lastRefreshTime = new Date().getTime() / 1000;
                    authClient.refreshToken(refreshTokenValue, this);
                } else {
                    long now = new Date().getTime() / 1000;
                    // Only logs. refreshing stays true, so later callers keep waiting for the
                    // pending reply.
                    if (!refreshTimedOut && now > lastRefreshTime + 60) {
                        refreshTimedOut = true;
                        Logger.error("Token could not be refreshed after 60 seconds.");
                    }
                }
            }
        }
    }

    /**
     * @return the accessToken or null
     */
    public final String getAccessToken() {
        return accessToken;
    }

    @Override
    public final void onSuccess(final OAuthResponse response) {
        Logger.trace();
        synchronized (listeners) {
            // Token state is updated before listeners run, so they see the new access token.
            saveResponse(response);
            refreshing = false;
            // Copied and cleared before notifying. A listener that calls ensureValidToken again is
            // queued for a new round rather than added to the list being iterated.
            ArrayList<Listener> array = new ArrayList<>(listeners);
            // same as array.foreach
            listeners.clear();
            for (Listener listener : array) {
                listener.onComplete();
            }
        }
    }

    @Override
    public final boolean onError(final RequestError error, final boolean canForceLogin) {
        Logger.error("error:" + error);
        synchronized (listeners) {
            // One-element array used only as a mutable holder for the running result.
            boolean[] exit = new boolean[]{canForceLogin};
            refreshing = false;
            ArrayList<Listener> array = new ArrayList<>(listeners);
            // same as array.foreach
            listeners.clear();
            for (Listener listener : array) {
                // Each listener sees the accumulated flag. Example: canForceLogin false and the
                // first listener returns true, so the second receives true and true is returned.
                boolean sub_exit = listener.onError(error, exit[0]);
                exit[0] |= sub_exit;
            }
            return exit[0];
        }
    }

    /**
     * Login
     *
     * @param user          username to try to login
     * @param password      password to try to login
     * @param scopes        AuthScope set to try to login with
     * @param loginListener an optional callback to be notified when the token status is up-to-date
     */
    public final void login(final String user, final String password, final EnumSet<AuthScope> scopes, final Listener loginListener) {
        // Not queued on listeners and does not touch refreshing. With no loginListener, errors
        // return false.
        final AuthListener authLisener = new AuthListener() {
            @Override
            public void onSuccess(final Object response) {
                saveResponse((OAuthResponse) response);
                final Listener listener = loginListener;
                if (listener != null) {
                    listener.onComplete();
                }
            }

            @Override
            public boolean onError(final RequestError apiError, final boolean canForceLogin) {
                return loginListener != null && loginListener.onError(apiError, canForceLogin);
            }
        };
        authClient.login(user, password, scopes, authLisener);
    }

    /**
     * Refresh token
     *
     * @param refreshTokenListener a callback to be notified when the token status is up-to-date
     */
    public final void refreshToken(final Listener refreshTokenListener) {
        // lock listeners while the expiry is reset and the refresh is requested
        synchronized (listeners) {
            // Zero makes isTokenExpired true, so ensureValidToken starts a refresh or joins the
            // one in flight. Holding the lock stops another caller from slipping in between.
            expiresAt = 0;
            ensureValidToken(refreshTokenListener);
        }
    }

    /**
     * fetchToken
     *
     * @param host               token host
     * @param fetchTokenListener an optional callback to be notified when the token status is up-to-date
     */
    public final void fetchToken(final String host, final AuthListener fetchTokenListener) {
        // The fetch runs only after the access token is confirmed valid.
        ensureValidToken(new FetchTokenListener(this, host, fetchTokenListener));
    }

    /**
     * Try to see if the access token expired. Uses expires_in value from server and a 60s margin.
     *
     * @return true if expired
     */
    public final boolean isTokenExpired() {
        Logger.debug("Expire At Second : " + expiresAt + " now : " + new Date().getTime() / 1000);
        // Expired when within 60 s of expiresAt. Example: expiresAt 4600 counts as expired once
        // now passes 4540. A null token is always expired.
        boolean res = accessToken == null || expiresAt - 60 < new Date().getTime() / 1000;
        Logger.debug(":" + res);
        return res;
    }

    public final void saveResponse(final OAuthResponse response) {
        // Time is taken on receipt, before storage is called.
        final Date date = new Date();
        accessToken = response.accessToken;
        if (response.refreshToken != null) {
            refreshTokenValue = response.refreshToken;
        }
        Logger.trace();
        // Reset so that a response without expiresIn is treated as already expired.
        expiresAt = 0;
        if (refreshTokenInterface != null) {
            // Stores the current value, the previous one when the response has none.
            refreshTokenInterface.storeToken(refreshTokenValue);
        }

        if (response.expiresIn != null) {
            long current = date.getTime() / 1000;
            // Example: expiresIn 3600 received at second 1000 gives expiresAt 4600.
            expiresAt = response.expiresIn + current;
        }
    }
}
