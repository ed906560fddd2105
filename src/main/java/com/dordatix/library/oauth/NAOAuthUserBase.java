/*
 * Abstract layer that passes authType and log tag unchanged to NAOAuth.
 */
package com.dordatix.library.oauth;

public abstract class NAOAuthUserBase extends NAOAuth {
    public NAOAuthUserBase(final int iAuthType, final String iLogTag) {
        super(iAuthType,iLogTag);
    }
}
