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

    /** Token endpoint: password and refresh-token grants. */
    default String getTokenUrl() {
        return getBaseUrl() + "/oauth2/token";
    }

    /** Authorization-code endpoint. */
    default String getAuthorizeUrl() {
        return getBaseUrl() + "/oauth2/authorize";
    }

    /** Token revocation endpoint; none unless the configuration gives one. */
    default String getRevokeUrl() {
        return null;
    }

    /** Prefix of the accounts of this app at the backend, sent with the login when there is one. */
    default String getUserPrefix() {
        return null;
    }

    /** Key under which the credentials are kept, if any. */
    default String getCredentialKey() {
        return null;
    }

    /** Name of the OAuth client, if any. */
    default String getClientName() {
        return null;
    }
}
