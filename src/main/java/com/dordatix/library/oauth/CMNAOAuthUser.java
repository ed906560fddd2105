/*
 * Passes the given user id straight to the NAOAuthUser constructor.
 */
package com.dordatix.library.oauth;

public class CMNAOAuthUser extends NAOAuthUser {

    public CMNAOAuthUser(int userId) {
        super(userId);
    }

}
