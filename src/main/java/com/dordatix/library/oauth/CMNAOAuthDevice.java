/*
 * Builds an NAOAuthDevice that gets the prefix "CMNAOAuthDevice: ".
 */
package com.dordatix.library.oauth;

public class CMNAOAuthDevice extends NAOAuthDevice {
    public CMNAOAuthDevice() {
        super(CMNAOAuthDevice.class.getSimpleName() + ": ");
    }
}
