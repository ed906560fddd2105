/*
 * Extends the generic API envelope with OAuth token fields mapped from access_token, expires_in,
 * scope and error. Unlike OAuthResponse, it carries no refresh token. Each accessor returns its
 * public field directly.
 */
package com.dordatix.base.request.auth.oauth;

import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.auth.AuthError;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.EnumSet;

public class OAuthDeviceResponse<T> extends GenericResponse<T>
{
    public String accessToken()
    {
        return accessToken;
    }

    public AuthError authError()
    {
        return authError;
    }

    public Long expiresIn()
    {
        return expiresIn;
    }

    public EnumSet<AuthScope> scopes()
    {
        return scopes;
    }

    @MapperProperty("access_token")
    public String accessToken;

    /**
     * This is a boxed Long, so it stays null unless the mapper sets it.
     */
    @MapperProperty("expires_in")
    public Long expiresIn;

    @MapperProperty("scope")
    public EnumSet<AuthScope> scopes;

    @MapperProperty("error")
    public AuthError authError;
}
