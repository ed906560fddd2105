package com.dordatix.base.compat.auth;

import com.dordatix.auth.AuthManager;
import com.dordatix.auth.Listener;
import com.dordatix.base.compat.http.RequestErrorCompat;
import com.dordatix.base.request.error.RequestError;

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
    public final void addListener(Listener listener) {
        this.manager.ensureValidToken(new ListenerCompat(listener));
    }

    @Override
    public final void removeListener(Listener listener) {
        this.manager.forceRefresh(new ListenerCompat(listener));
    }

    /**
     * Adapts the older Listener to the request-layer interface. A null listener is allowed and
     * ignored.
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
                // Returns true only once the error has reached a listener. With no listener it
                // reports false, meaning the error went unhandled.
                l.onError(new RequestErrorCompat(requestError), isAuthenticationError);
                return true;
            }
            return false;
        }

        @Override
        public final void onSuccess() {
            Listener l = this.listener;
            if (l != null) {
                l.onSuccess();
            }
        }
    }
}
