/*
 * Turns the reply to an authorize request into a listener callback: a 302 redirect passes its
 * location header to the listener, and failures go through OAuthClient.handleError.
 */
package com.dordatix.auth.oauth;

import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthListener;
import com.dordatix.http.HttpClientListener;
import com.dordatix.logger.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;

class AuthorizeCallback implements HttpClientListener {

	public final OAuthClient client;
	public final AuthListener listener;

	public AuthorizeCallback(OAuthClient client, AuthListener listener) {
		this.client = client;
		this.listener = listener;

	}

	@Override
	public void onSuccess(int statusCode, HashMap<String, String> responseHeaders, byte[] body) {
		Logger.log("Return code for the logToUrl : %s", statusCode);
		// Only a 302 counts, so any other success status, or a 302 without a location header, ends
		// without calling the listener.
		if (statusCode == HttpURLConnection.HTTP_MOVED_TEMP) {
			String url = responseHeaders.get("Location");
			// The map lookup is case-sensitive, so the lowercase key is read too, and it wins when
			// both keys are present.
			String lowerCaseUrl = responseHeaders.get("location");
			if (lowerCaseUrl != null) {
				url = lowerCaseUrl;
			}
			if (listener != null && url != null) {
				listener.onSuccess(url);
			}
		}
	}

	@Override
	public boolean onFailure(final int serverStatusCode, final HashMap<String, String> responseHeaders, final byte[] body, final IOException ex, final boolean cached) {
		OAuthClient.handleError(client, serverStatusCode, responseHeaders, body, ex, listener);
		return false;
	}

}
