package com.dordatix.auth;

import com.dordatix.auth.token.RefreshTokenInterface;

/**
 * Authentication configuration
 */
public interface AuthConfiguration {

    String getClientId();

    String getClientSecret();

    String getUsername();

    String getPassword();

    String getAppVersion();

    /**
     * Storage for the refresh token. It is read back to restore a login.
     */
    RefreshTokenInterface getTokenStorage();

    String getBaseUrl();

    String getUserAgent();
}
