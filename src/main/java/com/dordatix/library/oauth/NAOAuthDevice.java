/*
 * Client with authType 1 whose token refresh does nothing, so errors are only retried or reported.
 */
package com.dordatix.library.oauth;

public class NAOAuthDevice extends NAOAuth {


    public NAOAuthDevice(final String iLogTag) {
        super(1, (iLogTag != null) ? iLogTag : "NAOAuthDevice: " );
    }

    @Override
    public final void refreshAccessToken() {

    }
}
