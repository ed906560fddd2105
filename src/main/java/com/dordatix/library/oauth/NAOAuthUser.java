/*
 * Refreshes tokens by queueing a refresh_token grant to the login URL under request id 6, which
 * handleResponse treats as a token reply.
 */
package com.dordatix.library.oauth;

import com.dordatix.zallevex.storage.SecureRefreshTokenImpl;

import java.util.HashMap;

public class NAOAuthUser extends NAOAuthUserBase {

    public NAOAuthUser(final int iAuthType) {
        super(iAuthType, "NAOAuthUser: ");
    }

    @Override
    public final void refreshAccessToken() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("client_id", clientId);
        params.put("client_secret", clientSecret);
        params.put("grant_type", "refresh_token");
        // Falls back to the persisted refresh token when none is held in memory.
        if (refreshToken == null) {
            refreshToken = ((SecureRefreshTokenImpl) WebServiceCtrl.refreshTokenStore).getRefreshToken();
        }
        params.put("refresh_token", refreshToken);
        msgQueue.enqueue(new NAOMsg(NAOAuth.loginUrl, params, 3, 6));
    }


}
