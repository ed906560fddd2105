/*
 * Holds a token endpoint reply as filled by the mapper annotations. One type carries both the
 * success fields and the error field. Sign-in and refresh parse successes into it, and handleError
 * parses error bodies into it, reading only error().
 */
package com.dordatix.base.request.auth.oauth;

import com.dordatix.base.request.auth.AuthError;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.EnumSet;

public class OAuthResponse
{
    public String accessToken()
    {
        return accessToken;
    }

    public String refreshToken()
    {
        return refreshToken;
    }

    public Long expiresIn()
    {
        return expiresIn;
    }

    public EnumSet<AuthScope> scopes()
    {
        return scopes;
    }

    public AuthError error()
    {
        return error;
    }

    @MapperProperty("access_token")
    public String accessToken;

    @MapperProperty("refresh_token")
    public String refreshToken;

    /**
     * This is the access token lifetime in seconds, as in the OAuth token response. It stays null
     * when absent.
     */
    @MapperProperty("expires_in")
    public Long expiresIn;

    @MapperProperty("scope")
    public EnumSet<AuthScope> scopes;

    @MapperProperty("error")
    public AuthError error;
}
