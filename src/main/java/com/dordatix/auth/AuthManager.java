/*
 * Declares the token lifecycle: login and logout, login state, reading the access token, and
 * refreshing or validating it before use, with results sent to listeners.
 */
package com.dordatix.auth;

import com.dordatix.auth.oauth.AuthScope;

import java.util.EnumSet;

public interface AuthManager {
    void logout();

    boolean isLogged();

    void ensureValidToken(Listener refreshTokenListener);

    String getAccessToken();

    void login(String user, String password, EnumSet<AuthScope> scopes, Listener loginListener);

    void refreshToken(Listener refreshTokenListener);

    void fetchToken(String host, AuthListener fetchTokenListener);
}
