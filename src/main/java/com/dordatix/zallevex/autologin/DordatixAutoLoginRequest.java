/*
 * Passes both strings through unchanged; AutoLoginView casts its request to this type.
 */
package com.dordatix.zallevex.autologin;

public class DordatixAutoLoginRequest extends AutoLoginRequest {
    public DordatixAutoLoginRequest(String targetUrl, String autoLoginUrlFormat) {
        super(targetUrl, autoLoginUrlFormat);
    }
}
