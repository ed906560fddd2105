/*
 * Receives token-endpoint replies for OAuthClient. A successful body is decoded, parsed with the
 * client's mapper and handed to the listener, while failures go through OAuthClient.handleError.
 */
package com.dordatix.auth.oauth;

import com.google.gson.stream.JsonReader;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthListener;
import com.dordatix.http.HttpClientListener;
import com.dordatix.logger.Logger;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;

/**
 * Responsible for handling token response and constructing nice callbacks to
 * the applications
 */
class TokenCallback implements HttpClientListener {

	public final OAuthClient client;
	public final AuthListener listener;

	public TokenCallback(OAuthClient client, AuthListener listener) {
		this.client = client;
		this.listener = listener;
	}

	@Override
	public void onSuccess(int statusCode, HashMap<String, String> responseHeaders, byte[] body) {
		Logger.trace();

		// With a null listener, as revokeToken passes, a successful reply is not parsed at all.
		if (listener != null) {
			try {
				String responseBody = ResponseUtils.decodeBody(body, responseHeaders);
				JsonReader reader = new JsonReader(new StringReader(responseBody));
				// A parse failure becomes a RequestError sent with false as its second argument. A
				// parsed reply that carries an error field still goes to onSuccess.
				OAuthResponse response = client.responseMapper.parse(reader);
				listener.onSuccess(response);

			} catch (Exception msg) {
				RequestError error = new RequestError(msg);
				listener.onError(error, false);
			}

		}
	}

	@Override
	public boolean onFailure(final int serverStatusCode, final HashMap<String, String> responseHeaders, final byte[] body, final IOException ex, final boolean cached) {
		Logger.trace();
		// handleError checks for a null listener, so revocation failures are only logged.
		OAuthClient.handleError(client, serverStatusCode, responseHeaders, body, ex, listener);
		return false;
	}
}
