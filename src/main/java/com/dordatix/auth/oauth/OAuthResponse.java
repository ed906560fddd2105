/*
 * Holds the fields that OAuthClient's mapper fills from a token or error reply: tokens, lifetime,
 * scopes and error.
 */
package com.dordatix.auth.oauth;

import com.dordatix.api.error.AuthError;
import com.google.common.collect.ImmutableList;

public class OAuthResponse {

    public String accessToken;
    public String refreshToken;
    public Long expiresIn;
    public ImmutableList<AuthScope> scopes;
    public AuthError error;

}
