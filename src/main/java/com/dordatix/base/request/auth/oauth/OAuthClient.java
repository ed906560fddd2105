/*
 * Talks to the OAuth endpoints through the injected HttpClient, with every result delivered to an
 * AuthListener callback. Password sign-in and token refresh POST a parameter map to the configured
 * token URL and map a successful body into OAuthResponse. The authorization-code request GETs the
 * authorize URL and takes the 302 Location header as its result. All failure paths go through the
 * static handleError, which builds a RequestError from the response body and HTTP status, using
 * the client's mapper.
 */
package com.dordatix.base.request.auth.oauth;

import android.net.Uri;
import android.text.TextUtils;

import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.auth.AuthClient;
import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.base.request.auth.AuthListener;
import com.dordatix.base.request.auth.AuthScope;
import com.dordatix.base.request.error.ErrorCode;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.http.HttpClientListener;
import com.dordatix.utils.http.HttpUtils;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.TypeReference;

import java.net.HttpURLConnection;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class OAuthClient implements AuthClient<OAuthResponse>
{
    /**
     * The static handleError also reads this through its client argument, to parse error bodies.
     */
    public Mapper mapper;
    public AuthConfiguration configuration;
    public ApplicationParameters applicationParameters;
    public HttpClient httpClient;

    /**
     * The collaborators are stored without checks, and each request method dereferences the ones
     * it uses when called.
     */
    public OAuthClient(HttpClient httpClient, Mapper mapper, AuthConfiguration authConfiguration,
                       ApplicationParameters applicationParameters)
    {
        this.httpClient = httpClient;
        this.configuration = authConfiguration;
        this.mapper = mapper;
        this.applicationParameters = applicationParameters;
    }

    // Authenticate
    @Override
    public final void authenticate(final String username, final String password, final EnumSet<AuthScope> requestedScopes,
                                   final AuthListener<OAuthResponse> listener)
    {
        // This map holds the parameters posted to the token URL. Because it is a HashMap, their
        // order is not fixed.
        Map<String, Object> params = new HashMap<>();

        // This call runs before each request for its side effects, and its result is not read
        // here.
        applicationParameters.load();
        params.put("app_version", "3.6.0.0");
        configuration.ensureClientId();
        params.put("client_id", "YOUR_CLIENT_ID");
        configuration.ensureClientSecret();
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        // The password grant sends the raw username and password in the same map as the client
        // credentials.
        params.put("grant_type", "password");
        params.put("username", username);
        params.put("password", password);

        // This step runs after the credentials are set and before the optional scope and the POST.
        configuration.flushPending();

        // An empty set sends no scope parameter at all. A null set throws here, before any request
        // is made.
        if (requestedScopes.size() > 0)
        {
            // The constants are joined through toString in declaration order, so {ReadStation,
            // WriteThermostat} becomes "read_station write_thermostat".
            params.put("scope", TextUtils.join(" ", requestedScopes));
        }

        // The outcome reaches the caller only through the two callbacks below.
        httpClient.post(configuration.getTokenUrl(), params, new HttpClientListener()
        {
            @Override
            public boolean onFailure(int statusCode, Map<String, String> headers, byte[] data, Throwable error, boolean networkError)
            {
                handleError(OAuthClient.this, statusCode, headers, data, error, listener);
                // Returning false leaves the failure unmarked as handled. The redirect path in
                // requestAuthorizationCode returns true instead.
                return false;
            }

            @Override
            public void onSuccess(int statusCode, Map<String, String> headers, byte[] data)
            {
                // With a null listener, the body is neither decoded nor parsed.
                if (listener != null)
                {
                    // A failure in decoding, in mapping, or inside listener.onSuccess itself is
                    // reported to onError as a RequestError that wraps the exception, with
                    // serverOperationIsDone set to false. A throwing onSuccess is therefore
                    // followed by onError.
                    try
                    {
                        String json = HttpUtils.decodeBody(headers, data);
                        // The parsed error field is not checked here, so a successful status whose
                        // body carries an error value still reaches onSuccess.
                        OAuthResponse response = mapper.parse(json, OAuthResponse.class);
                        listener.onSuccess(response);
                    }
                    catch (Exception ex)
                    {
                        listener.onError(new RequestError(ex), false);
                    }
                }
            }
        });
    }

    // Refresh access token
    @Override
    public final void refreshAccessToken(final String refreshToken, final AuthListener<OAuthResponse> listener)
    {
        // This follows the same flow as authenticate, but uses the refresh_token grant. It calls
        // flushPending nowhere and sends no scope parameter.
        Map<String, Object> params = new HashMap<>();

        applicationParameters.load();

        params.put("app_version", "3.6.0.0");
        configuration.ensureClientId();
        params.put("client_id", "YOUR_CLIENT_ID");
        configuration.ensureClientSecret();
        params.put("client_secret", "YOUR_CLIENT_SECRET");
        params.put("grant_type", "refresh_token");
        params.put("refresh_token", refreshToken);

        // These callbacks match authenticate: failures go to handleError, and a success body is
        // parsed into OAuthResponse.
        httpClient.post(configuration.getTokenUrl(), params, new HttpClientListener()
        {
            @Override
            public boolean onFailure(int statusCode, Map<String, String> headers, byte[] data, Throwable error, boolean networkError)
            {
                handleError(OAuthClient.this, statusCode, headers, data, error, listener);
                return false;
            }

            @Override
            public void onSuccess(int statusCode, Map<String, String> headers, byte[] data)
            {
                if (listener != null)
                {
                    try
                    {
                        String json = HttpUtils.decodeBody(headers, data);
                        OAuthResponse response = mapper.parse(json, OAuthResponse.class);
                        listener.onSuccess(response);
                    }
                    catch (Exception error)
                    {
                        listener.onError(new RequestError(error), false);
                    }
                }
            }
        });
    }

    // Request authorization code
    @Override
    public final void requestAuthorizationCode(String accessToken, String redirectURI, String pairingId, final AuthListener<String> listener)
    {
        // The query parameters are appended to the configured authorize URL, and Uri.Builder
        // percent-encodes each value.
        Uri.Builder uriBuilder = Uri.parse(configuration.getAuthorizeUrl()).buildUpon();

        configuration.ensureClientId();
        uriBuilder.appendQueryParameter("client_id", "YOUR_CLIENT_ID");
        // The access token travels as a query parameter on a GET.
        uriBuilder.appendQueryParameter("access_token", accessToken);
        uriBuilder.appendQueryParameter("response_type", "code");
        uriBuilder.appendQueryParameter("redirect_uri", redirectURI);
        uriBuilder.appendQueryParameter("target_client_id", pairingId);

        // The expected outcome is a 302 redirect, which this code handles in onFailure. A 2xx
        // reply is treated as an error instead.
        httpClient.get(uriBuilder.toString(), new HttpClientListener()
        {
            @Override
            public boolean onFailure(int statusCode, Map<String, String> headers, byte[] data, Throwable error, boolean networkError)
            {
                // Only a 302 that has a Location header counts as success. Any other status, or a
                // 302 without that header, falls through to handleError.
                if (statusCode == HttpURLConnection.HTTP_MOVED_TEMP)
                {
                    // The header is looked up with this exact key. The whole redirect URL is
                    // passed to onSuccess, not a code extracted from it.
                    String redirectUrl = headers.get("Location");

                    if (redirectUrl != null)
                    {
                        if (listener != null)
                        {
                            listener.onSuccess(redirectUrl);
                        }

                        // This returns true even when the listener is null, so the 302 is reported
                        // as consumed either way.
                        return true;
                    }
                }

                handleError(OAuthClient.this, statusCode, headers, data, error, listener);
                return false;
            }

            @Override
            public void onSuccess(int statusCode, Map<String, String> headers, byte[] data)
            {
                // A successful status means no redirect happened, so it is reported as an
                // InternalError with serverOperationIsDone set to false.
                if (listener != null)
                {
                    listener.onError(new RequestError("oauth2/authorize didn't return a redirect url", ErrorCode.InternalError), false);
                }
            }
        });
    }

    /**
     * Builds the most specific RequestError it can, then overrides its code from the status, and
     * finally notifies the listener. The body is parsed in up to two tiers: first as
     * OAuthResponse, then as the generic API envelope. The client argument is used only for its
     * mapper.
     */
    public static void handleError(OAuthClient client, int statusCode, Map<String, String> headers, byte[] data, Throwable error, AuthListener listener)
    {
        // This default applies when there is no body: it wraps the transport throwable and keeps
        // the UnknownError code.
        RequestError requestError = new RequestError(error);

        if (data != null)
        {
            try
            {
                String json = HttpUtils.decodeBody(headers, data);
                OAuthResponse response = client.mapper.parse(json, OAuthResponse.class);
                // This succeeds whenever the body maps to OAuthResponse, even without an error
                // field. In that case authError is null and the code becomes OAuthOtherError.
                requestError = new RequestError(response.error(), error);
            }
            catch (Exception ex1)
            {
                try
                {
                    String json = HttpUtils.decodeBody(headers, data);
                    // The second tier reads the API envelope, which has no payload, and takes its
                    // error object as the result.
                    final GenericResponse<Void> response = client.mapper.parseTyped(json,new TypeReference<GenericResponse<Void>>(){});
                    requestError = response.error();
                    if ( requestError == null )
                    {
                        // If the envelope has no error object, the fallback wraps a new exception.
                        // Its message comes from the first parse failure and its cause is the
                        // transport error, so the code stays UnknownError.
                        requestError = new RequestError( new Exception(ex1.getMessage(), error) );
                    }
                }
                catch (Exception ex2)
                {
                    // If both parses fail, the result is the same fallback as the null-error case
                    // above.
                    requestError = new RequestError( new Exception(ex1.getMessage(), error) );
                }
            }
        }

        // The status overrides whatever code the parsing produced, but leaves authError as it is.
        // For example, a 502 with an invalid_grant body ends up with code ServiceUnavailable and
        // authError InvalidGrant. Statuses outside 5xx and other than 429 keep the parsed code.
        if (statusCode >= 500 && statusCode < 600)
        {
            requestError.setErrorCode(ErrorCode.ServiceUnavailable);
        }
        else if (statusCode == 429)
        {
            requestError.setErrorCode(ErrorCode.TooManyRequests);
        }

        // serverOperationIsDone is always false on this path.
        if (listener != null)
        {
            listener.onError(requestError, false);
        }
    }
}
