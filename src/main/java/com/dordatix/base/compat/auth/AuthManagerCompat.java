/*
 * Exposes the request layer's auth manager through the API's AuthManager interface by forwarding
 * each call to the wrapped manager. API listeners are wrapped in ListenerCompat, so request-layer
 * errors reach them as RequestErrorCompat and success reaches them as onComplete. refreshToken
 * maps to forceRefresh and isLogged to isLoggedIn, and login also translates scopes between the
 * two enums.
 */
package com.dordatix.base.compat.auth;

import com.dordatix.auth.AuthListener;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.Listener;
import com.dordatix.auth.oauth.AuthScope;
import com.dordatix.base.compat.http.RequestErrorCompat;
import com.dordatix.base.request.error.RequestError;

import java.util.EnumSet;

public class AuthManagerCompat implements AuthManager {
    public final com.dordatix.base.request.api.AuthManager manager;

    public AuthManagerCompat(com.dordatix.base.request.api.AuthManager manager) {
        this.manager = manager;
    }

    @Override
    public final String getAccessToken() {
        return this.manager.getAccessToken();
    }

    @Override
    public final void ensureValidToken(Listener listener) {
        this.manager.ensureValidToken(new ListenerCompat(listener));
    }

    @Override
    public final void refreshToken(Listener listener) {
        this.manager.forceRefresh(new ListenerCompat(listener));
    }

    @Override
    public final void logout() {
        this.manager.logout();
    }

    @Override
    public final boolean isLogged() {
        return this.manager.isLoggedIn();
    }

    /**
     * Scopes are matched by their wire strings; one with no counterpart in the request layer is
     * dropped.
     */
    @Override
    public final void login(String user, String password, EnumSet<AuthScope> scopes, Listener listener) {
        // Starts empty, so a null scope set reaches the manager as an empty set instead of null.
        EnumSet<com.dordatix.base.request.auth.AuthScope> requestScopes = EnumSet.noneOf(com.dordatix.base.request.auth.AuthScope.class);
        if (scopes != null) {
            for (AuthScope scope : scopes) {
                // Each API scope is compared with every request-layer scope, so it maps to each
                // one sharing its string; the set ignores duplicates.
                for (com.dordatix.base.request.auth.AuthScope requestScope : com.dordatix.base.request.auth.AuthScope.values()) {
                    if (requestScope.value.equals(scope.scope)) {
                        requestScopes.add(requestScope);
                    }
                }
            }
        }
        this.manager.login(user, password, requestScopes, new ListenerCompat(listener));
    }

    /**
     * The host goes to the request layer as the provider of the authorization code, with no
     * return URL.
     */
    @Override
    public final void fetchToken(String host, final AuthListener listener) {
        this.manager.callWithToken(host, null, new com.dordatix.base.request.auth.AuthListener<String>() {
            @Override
            public void onSuccess(String code) {
                if (listener != null) {
                    listener.onSuccess(code);
                }
            }

            @Override
            public boolean onError(RequestError error, boolean handled) {
                // With no listener the error counts as not handled; otherwise the listener's own
                // answer is returned.
                return listener != null && listener.onError(new RequestErrorCompat(error), handled);
            }
        });
    }

    /**
     * Bridges request-layer callbacks to an API Listener; a null listener is allowed and turns
     * every callback into a no-op.
     */
    public static class ListenerCompat implements com.dordatix.base.request.Listener {
        public final Listener listener;

        public ListenerCompat(Listener listener) {
            this.listener = listener;
        }

        @Override
        public final boolean onError(RequestError requestError, boolean isAuthenticationError) {
            Listener l = this.listener;
            if (l != null) {
                l.onError(new RequestErrorCompat(requestError), isAuthenticationError);
                // Reports the error as handled whenever a listener exists, whatever that listener
                // returns; without one the result is false.
                return true;
            }
            return false;
        }

        @Override
        public final void onSuccess() {
            Listener l = this.listener;
            if (l != null) {
                // Success carries no value, so it becomes the API's onComplete.
                l.onComplete();
            }
        }
    }
}
