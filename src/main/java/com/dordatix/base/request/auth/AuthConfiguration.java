/*
 * Supplies the checks for client id, secret and app version, a pending-flush step, the secure
 * refresh token holder, and the token and authorize URLs.
 */
package com.dordatix.base.request.auth;

import com.dordatix.zallevex.storage.SecureRefreshTokenImpl;

public interface AuthConfiguration
{
    void ensureClientId();
    void ensureClientSecret();
    void ensureAppVersion();

    void flushPending();

    SecureRefreshTokenImpl getSecureRefreshToken();

    String getTokenUrl();
    String getAuthorizeUrl();
}
