/*
 * NAOAuthUser subclass that only forwards authType and adds no behaviour.
 */
package com.dordatix.library.oauth;

public class TSNAOAuthUser extends NAOAuthUser {

    public TSNAOAuthUser(final int iAuthType) {
        super(iAuthType);
    }
}
