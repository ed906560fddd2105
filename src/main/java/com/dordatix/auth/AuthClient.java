/*
 * Declares the calls to the OAuth backend: password login, token refresh, fetching a token for a
 * user, and revocation, with results returned through listeners.
 */
package com.dordatix.auth;

import com.dordatix.auth.oauth.AuthManagerImpl;
import com.dordatix.auth.oauth.AuthScope;

import java.util.EnumSet;

public interface AuthClient<T> {
    void login(String user, String password, EnumSet<AuthScope> scopes, AuthListener<T> listener);

    void refreshToken(String token, AuthManagerImpl listener);

    void fetchToken(String accessToken, String user, AuthListener listener);

    void revokeToken(String refreshToken);
}
