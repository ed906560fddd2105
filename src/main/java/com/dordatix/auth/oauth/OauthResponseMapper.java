/*
 * Starts each parse with a new OAuthResponse and returns it as filled, while OAuthClient registers
 * which JSON keys set which fields.
 */
package com.dordatix.auth.oauth;

import com.dordatix.mapper.ObjectMapper;

public class OauthResponseMapper extends ObjectMapper<OAuthResponse, OAuthResponse> {

	public OauthResponseMapper(Class<OAuthResponse> clazz) {
		super(clazz);
	}

	@Override
	public final OAuthResponse onBeginParse() {
		return  new OAuthResponse();
	}

	@Override
	public final OAuthResponse onEndParse(OAuthResponse response) {
		return response;
	}
}
