/*
 * Token reply filled field by field by OauthDeviceResponseMapper; DeviceClientImpl reads only
 * accessToken, and the inherited body is set through OauthDeviceResponseBodyStocker.
 */
package com.dordatix.device.impl;

import com.dordatix.api.error.AuthError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.auth.oauth.AuthScope;
import com.google.common.collect.ImmutableList;

public class OAuthDeviceResponse<T> extends GenericResponse<T> {
    public String accessToken;
    public ImmutableList<AuthScope> scopes;
    public Long expiresIn;
    public AuthError error2;
}
