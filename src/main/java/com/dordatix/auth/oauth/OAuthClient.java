/*
 * Builds and sends OAuth requests: password login and refresh-token exchange go to the token URL,
 * revocation to the revoke URL, and an authorization-code fetch to the authorize URL. The form
 * requests all carry the app version, client id and client secret, and their replies reach a
 * TokenCallback. The authorize fetch is sent without a body and is answered through
 * AuthorizeCallback. The response mapper built in the constructor is read by TokenCallback's
 * success path and by handleError, which turns any failed reply from either callback into one
 * RequestError for the listener.
 */
package com.dordatix.auth.oauth;

import android.net.Uri;

import com.google.gson.stream.JsonReader;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.error.AuthError;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.api.response.GenericResponseMapper;
import com.dordatix.api.response.VoidMapper;
import com.dordatix.auth.AuthClient;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.AuthErrorListener;
import com.dordatix.auth.AuthListener;
import com.dordatix.http.HttpClient;
import com.dordatix.logger.Logger;
import com.google.common.collect.ImmutableList;
import com.dordatix.mapper.ArrayMapper;
import com.dordatix.mapper.EnumMapper;
import com.dordatix.mapper.LongMapper;
import com.dordatix.mapper.Mapper;
import com.dordatix.mapper.StringMapper;

import java.io.IOException;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;

public class OAuthClient implements AuthClient<OAuthResponse> {

	public final HttpClient httpClient;
	public final AuthConfiguration configuration;
	public final ApplicationParameters parameters;
	public final OauthResponseMapper responseMapper;

	public OAuthClient(HttpClient httpClient, AuthConfiguration configuration, ApplicationParameters parameters) {
		this.httpClient = httpClient;
		this.configuration = configuration;
		this.parameters = parameters;

		// Each register call binds one JSON key to a mapper, a setter and a getter on
		// OAuthResponse, and scope is read as a list of AuthScope values.
		responseMapper = new OauthResponseMapper(OAuthResponse.class);
		responseMapper.register("error", (Mapper<AuthError>) new EnumMapper(AuthError.values(), AuthError.UnknownError), (OAuthResponse response, AuthError value) -> response.error = value, response -> response.error);
		responseMapper.register("access_token", StringMapper.instance, (OAuthResponse response, String value) -> response.accessToken = value, response -> response.accessToken);
		responseMapper.register("refresh_token", StringMapper.instance, (OAuthResponse response, String value) -> response.refreshToken = value, response -> response.refreshToken);
		responseMapper.register("expires_in", LongMapper.instance, (OAuthResponse response, Long value) -> response.expiresIn = value, response -> response.expiresIn);
		responseMapper.register("scope", new ArrayMapper<AuthScope>((Mapper<AuthScope>) new EnumMapper(AuthScope.values(), AuthScope.Unknown)), (OAuthResponse response, ImmutableList<AuthScope> value) -> response.scopes = value, response -> response.scopes);
	}

	/**
	 * Builds the error in up to three tries. First the body is parsed as an OAuthResponse, and its
	 * error is wrapped with the IO exception. If that throws, the body is parsed as a generic
	 * application response and its error is taken. If that also throws, or holds no error, a
	 * RequestError wraps the first parse failure's message with the IO exception as cause. With no
	 * body, only the IO exception is wrapped.
	 */
	public static void handleError(final OAuthClient client, final int serverStatusCode, final HashMap<String, String> responseHeaders, final byte[] body, final IOException ex,
			final AuthErrorListener listener) {
		RequestError error = null;
		if (body != null) {
			String responseBody;
			try {
				responseBody = ResponseUtils.decodeBody(body, responseHeaders);
				JsonReader reader = new JsonReader(new StringReader(responseBody));
				OAuthResponse response = client.responseMapper.parse(reader);
				error = new RequestError(response.error, ex);

			} catch (Exception oauthFailed) {
				try {
					responseBody = ResponseUtils.decodeBody(body, responseHeaders);
					JsonReader reader = new JsonReader(new StringReader(responseBody));
					GenericResponseMapper<Void> responseMapper = new GenericResponseMapper<Void>(VoidMapper.INSTANCE);
					GenericResponse<Void> response = responseMapper.parse(reader);
					error = response.error;
					if (error == null) {
						error = new RequestError(new Exception(oauthFailed.getMessage(), ex));
					}
				} catch (Exception applicationFailed) {
					//cannot parse response... fall back to http error
					error = new RequestError(new Exception(oauthFailed.getMessage(), ex));
				}

			}
		} else {
			error = new RequestError(ex);
		}
		// The 503 and 429 statuses override any code taken from the body, so a 429 whose body
		// parsed into an OAuth error still reports TooManyRequests.
		if (serverStatusCode == HttpURLConnection.HTTP_UNAVAILABLE) {
			error.errorCode = ErrorCode.ServiceUnavailable;
		} else if (serverStatusCode == 429) {
			error.errorCode = ErrorCode.TooManyRequests;
		}
		// Always false, so listener.onError receives false for every failure.
		final boolean messageWasHandled = false;
		Logger.log("messageWasHandled:" + messageWasHandled + " ," + "listener:" + (listener != null));
		if (listener != null) {
			listener.onError(error, messageWasHandled);
		}
	}

	/**
	 * Sends the refresh token to the revoke URL with a type hint, and the TokenCallback gets no
	 * listener, so no outcome is passed back to any caller.
	 */
	@Override
	public void revokeToken(String refreshToken) {
		Logger.trace();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("app_version", this.parameters.getAppVersion());
		params.put("client_id", this.configuration.getClientId());
		params.put("client_secret", this.configuration.getClientSecret());
		params.put("token", refreshToken);
		params.put("token_type_hint", "refresh_token");
		String url = this.configuration.getRevokeUrl();
		TokenCallback callback = new TokenCallback(this, null);
		this.httpClient.sendRequest(url, params, callback);
	}

	/**
	 * Password grant: user_prefix is sent only when the configuration has one, and scope only when
	 * the set is non-empty.
	 */
	@Override
	public void login(String username, String password, EnumSet<AuthScope> scopes, AuthListener<OAuthResponse> listener) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("app_version", this.parameters.getAppVersion());
		params.put("client_id", this.configuration.getClientId());
		params.put("client_secret", this.configuration.getClientSecret());

		params.put("grant_type", "password");
		params.put("username", username);
		params.put("password", password);
		if (configuration.getUserPrefix() != null) {
			params.put("user_prefix", configuration.getUserPrefix());
		}
		// Scopes are joined by single spaces in the EnumSet's iteration order, which is
		// declaration order, each written through toString, so a set holding A then B becomes "A
		// B".
		if (scopes.size() > 0) {
			StringBuilder stringBuilder = new StringBuilder();
			Iterator<AuthScope> iter = scopes.iterator();
			if (iter.hasNext()) {
				stringBuilder.append(iter.next());
				while (iter.hasNext()) {
					stringBuilder.append(" ").append(iter.next());
				}
			}
			params.put("scope", stringBuilder.toString());
		}

		Logger.trace();
		String url = configuration.getTokenUrl();
		TokenCallback callback = new TokenCallback(this, listener);
		httpClient.sendRequest(url, params, callback);
	}

	/**
	 * Exchanges a refresh token at the token URL, and the AuthManagerImpl receives the parsed
	 * reply or error through TokenCallback.
	 */
	@Override
	public void refreshToken(String refreshToken, AuthManagerImpl authListener) {
		Logger.trace();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("app_version", this.parameters.getAppVersion());
		params.put("client_id", this.configuration.getClientId());
		params.put("client_secret", this.configuration.getClientSecret());

		params.put("grant_type", "refresh_token");
		params.put("refresh_token", refreshToken);
		String url;
		TokenCallback callback;
		Logger.trace();
		url = this.configuration.getTokenUrl();
		callback = new TokenCallback(this, authListener);
		this.httpClient.sendRequest(url, params, callback);
	}

	/**
	 * Appends client id, access token, response type code, redirect URI and a target client id to
	 * the authorize URL as encoded query parameters.
	 */
	@Override
	public void fetchToken(String accessToken, String redirectUrl, AuthListener listener) {
		Logger.trace();
		String url = configuration.getAuthorizeUrl();
		Uri.Builder builder = Uri.parse(url).buildUpon();
		builder.appendQueryParameter("client_id", configuration.getClientId());
		builder.appendQueryParameter("access_token", accessToken);
		builder.appendQueryParameter("response_type", "code");
		builder.appendQueryParameter("redirect_uri", redirectUrl);
		builder.appendQueryParameter("target_client_id", "TARGET_CLIENT_ID");
		url = builder.toString();
		// AuthorizeCallback reports only the location of a 302 reply, so the listener gets a
		// redirect URL, not a token.
		AuthorizeCallback callback = new AuthorizeCallback(this, listener);
		this.httpClient.sendRequestWithoutBody(url, callback);
	}

}
