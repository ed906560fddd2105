package com.dordatix.zallevex.autologin;

/**
 * A page to open signed in: the target URL and the auto-login URL format whose single placeholder
 * receives the Base64 (URL-safe) encoded target URL.
 */
public class AutoLoginRequest {
    public final String targetUrl;
    public final String autoLoginUrlFormat;

    public AutoLoginRequest(String targetUrl, String autoLoginUrlFormat) {
        this.targetUrl = targetUrl;
        this.autoLoginUrlFormat = autoLoginUrlFormat;
    }
}
