/*
 * Defines the auth operations, each of which reports its outcome through a listener rather than a
 * return value. T is the success payload for password sign-in and token refresh, while the
 * authorization-code request always yields a String.
 */
package com.dordatix.base.request.auth;

import java.util.EnumSet;

public interface AuthClient<T>
{
    // Authenticate
    void authenticate(final String username, final String password, final EnumSet<AuthScope> requestedScopes,
                      final AuthListener<T> authListener);

    // Refresh access token
    void refreshAccessToken(final String refreshToken, final AuthListener<T> authListener);

    // Request authorization code
    void requestAuthorizationCode(final String accessToken, final String redirectURI, final String pairingId,
                                  final AuthListener<String> authorizationCodeListener);
}
