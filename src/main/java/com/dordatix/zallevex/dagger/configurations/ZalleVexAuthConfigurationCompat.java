/*
 * Adapts the request-layer AuthConfiguration to the auth library's AuthConfiguration. Endpoints,
 * base URL and refresh-token storage come from the delegate, while client id, secret, name and app
 * version are fixed strings and the credential key, username, password and user agent are null.
 * Each of the first four getters calls one delegate hook before returning its constant, so those
 * hooks run whenever the library reads client data.
 */
package com.dordatix.zallevex.dagger.configurations;

import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.token.RefreshTokenInterface;
import com.dordatix.zallevex.storage.SecureRefreshTokenImpl;

public class ZalleVexAuthConfigurationCompat implements AuthConfiguration
{
    
    public com.dordatix.base.request.auth.AuthConfiguration delegate;
    
    public ZalleVexAuthConfigurationCompat(final com.dordatix.base.request.auth.AuthConfiguration delegate)
    {
        this.delegate = delegate;
    }
    
    @Override
    public final String getCredentialKey()
    {
        delegate.flushPending();
        
        return null;
    }

    @Override
    public final String getClientId()
    {
        delegate.ensureAppVersion();

        return "YOUR_CLIENT_ID";
    }

    @Override
    public final String getClientSecret()
    {
        delegate.ensureClientSecret();
        
        return "YOUR_CLIENT_SECRET";
    }

    @Override
    public final String getClientName()
    {
        delegate.ensureClientId();
        
        return "na_client_android_zallevex";
    }
    
    /**
     * The OAuth endpoints are the delegate's; the base URL is what precedes its token path.
     */
    @Override
    public final String getTokenUrl()
    {
        return delegate.getTokenUrl();
    }

    @Override
    public final String getAuthorizeUrl()
    {
        return delegate.getAuthorizeUrl();
    }

    @Override
    public final String getBaseUrl()
    {
        // Derives the base URL by cutting the 13-character /oauth2/token suffix off the delegate's
        // token URL, e.g. a base of B gives B/oauth2/token and then B again. It assumes the token
        // URL ends with that suffix; a string shorter than 13 characters makes substring throw.
        final String tokenUrl = delegate.getTokenUrl();
        return tokenUrl.substring(0, tokenUrl.length() - "/oauth2/token".length());
    }

    /**
     * The refresh token is kept by the delegate's secure store.
     */
    @Override
    public final RefreshTokenInterface getTokenStorage()
    {
        // The store is fetched once here and captured by the wrapper below, so each call to this
        // method yields a new adapter bound to whatever store the delegate returned at that call.
        final SecureRefreshTokenImpl tokenStorage = delegate.getSecureRefreshToken();
        return new RefreshTokenInterface()
        {
            @Override
            public void clearToken()
            {
                tokenStorage.clearToken();
            }

            @Override
            public void storeToken(final String token)
            {
                tokenStorage.storeToken(token);
            }

            @Override
            public String get()
            {
                return tokenStorage.getRefreshToken();
            }
        };
    }

    /**
     * No fixed account: the user signs in with their own credentials.
     */
    @Override
    public final String getUsername()
    {
        return null;
    }

    @Override
    public final String getPassword()
    {
        return null;
    }

    /**
     * The same version the compat application parameters report.
     */
    @Override
    public final String getAppVersion()
    {
        return "3.6.0.0";
    }

    @Override
    public final String getUserAgent()
    {
        return null;
    }
}
