/*
 * Sends API requests through a client built from the given one with an OAuth interceptor added,
 * and routes each answer back to its request. A request passes through sendRequest, which queues
 * onStart for the ApiListeners registered under its URL. It then goes to requestSender, which
 * posts the UTF-8 body with a listener from createListener. That listener parses the answer,
 * passes the server time (when present) to the static time listeners, queues onStop and hands the
 * result to the request. executeRequest stamps app version and type into the body; sendAuthRequest
 * builds requests whose answers the older mapper reads and cancelRequests can drop by tag.
 */
package com.dordatix.base.request.api.impl;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.parameters.Parameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.oauth.OAuthInterceptor;
import com.dordatix.base.compat.ApplicationParametersCompat;
import com.dordatix.base.compat.auth.AuthManagerCompat;
import com.dordatix.base.compat.http.HttpClientCompat;
import com.dordatix.base.models.user.User;
import com.dordatix.base.request.api.ApiListener;
import com.dordatix.base.request.api.ApiRequest;
import com.dordatix.base.request.api.UrlBuilder;
import com.dordatix.base.request.error.ErrorCode;
import com.dordatix.base.request.tools.TimeServerImpl;
import com.dordatix.http.HttpClient;
import com.dordatix.http.HttpClientListener;
import com.dordatix.http.impl.HttpClientImpl;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.Mapper;
import com.dordatix.utils.mapper.TypeReference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseApiImpl implements com.dordatix.base.request.api.BaseApi {

    /**
     * Hands a prepared request to the network; sendRequest calls it after queueing the start
     * calls, and this instance's sender posts through clientImpl.
     */
    public interface RequestSender {
        void send(ApiRequest<?> request);
    }

    /**
     * Receives the HTTP result of one request; every listener made by createListener locks on the
     * same httpClient, so the answers of one instance are handled one at a time.
     */
    public class BaseHttpClientListener implements HttpClientListener {

        public final ApiRequest<?> request;
        public final HttpClient client;

        public BaseHttpClientListener(final ApiRequest<?> request, final HttpClient client) {
            this.request = request;
            this.client = client;
        }

        @Override
        public void onSuccess(final int statusCode, final HashMap responseHeaders, final byte[] responseBody) {
            synchronized (client) {
                try {
                    final ApiRequest apiRequest = request;
                    // Parsing comes first so request.response is set before the time listeners and
                    // request.onSuccess read it; a parse failure is only logged and the request is
                    // still told of the success.
                    apiRequest.response = apiRequest.parseResponse(responseBody, responseHeaders);
                    final GenericResponse<?> response = request.response;

                    if (response != null && timeSyncListener != null && response.timeServer != null) {
                        timeSyncListener.onServerTime(response.timeServer);
                    }
                    // The weather-station time server listens to the same server time.
                    if (response != null && timerListener != null && response.timeServer != null) {
                        timerListener.onTimeReceived(response.timeServer);
                    }

                } catch (final Exception e) {
                    Logger.error(e);
                }

                // onStop is queued on the listener map's serial queue, after the onStart that
                // sendRequest queued for the same URL.
                listenerMap.queue.async(new WeakListenerTask(listenerMap, request.url, STOP_CALL));

                request.onSuccess(statusCode, responseHeaders, responseBody);
            }
        }

        @Override
        public final boolean onFailure(final int statusCode, final HashMap responseHeaders, final byte[] responseBody, final IOException e, final boolean shouldRetry) {
            synchronized (client) {
                boolean shouldRetry1 = shouldRetry;

                // resolveError stores the error on the request; when it leaves none, an error
                // built from the IOException is used for the log line only.
                request.resolveError(responseHeaders, statusCode, responseBody, e);
                RequestError error = request.error;
                if (error == null) {
                    error = new RequestError(e);
                }

                Logger.info("REQUEST FAILURE: error:" + error);

                listenerMap.queue.async(new WeakListenerTask(listenerMap, request.url, STOP_CALL));

                // The request decides whether the client retries; the incoming flag is passed on
                // unchanged.
                return request.onFailure(statusCode, responseHeaders, responseBody, e, shouldRetry1);
            }
        }
    }

    /**
     * Shared by every instance and by the static sendRequest: listeners are held weakly under a
     * URL, and all adds, removals and calls run on the map's serial queue.
     */
    public static final WeakListenerMap<String, Object> listenerMap = new WeakListenerMap();
    /**
     * Static and set from outside; when non-null it gets the server time of every parsed answer
     * that carries one, before timerListener does.
     */
    public static TimeServerImpl.TimeServerListener timeSyncListener;

    /**
     * The listeners added for a URL are told when a request to it goes out and when it ends.
     */
    static final WeakListenerMap.ListenerCall<Object> START_CALL = new WeakListenerMap.ListenerCall<Object>() {
        @Override
        public void call(final Object listener) {
            ((ApiListener) listener).onStart();
        }
    };
    static final WeakListenerMap.ListenerCall<Object> STOP_CALL = new WeakListenerMap.ListenerCall<Object>() {
        @Override
        public void call(final Object listener) {
            ((ApiListener) listener).onStop();
        }
    };
    /**
     * Second static server-time listener, fed after timeSyncListener from the same answers; set it
     * through setTimerListener.
     */
    public static com.dordatix.base.tools.impl.TimeServerImpl.TimeServerListener timerListener;

    public static void setTimerListener(final com.dordatix.base.tools.impl.TimeServerImpl.TimeServerListener listener) {
        timerListener = listener;
    }

    /**
     * The client that actually posts: built from httpClient's builder with the OAuth interceptor
     * added, so every request sent by requestSender goes through it.
     */
    public final HttpClientImpl clientImpl;

    public final AuthManager authManager;
    public final HttpClient httpClient;
    public final ApplicationParameters appParameters;
    public final RequestSender requestSender;

    /**
     * Set by the older constructor form only: the endpoints, and the JSON mapper that reads the
     * answers of sendAuthRequest.
     */
    public UrlBuilder urlBuilder;
    public com.dordatix.utils.mapper.Mapper mapper;
    /**
     * The request-layer auth manager as given to the older constructor; getAuthManager returns it,
     * so it is null when the newer constructor was used.
     */
    public com.dordatix.base.request.api.AuthManager requestAuthManager;

    /**
     * The requests of sendAuthRequest sent under each tag and not answered yet.
     */
    public final HashMap<Object, List<ApiRequest<?>>> requestsByTag = new HashMap<>();

    public BaseApiImpl(final AuthManager authManager, final HttpClient httpClient, final ApplicationParameters appParameters) {
        this.authManager = authManager;
        this.httpClient = httpClient;
        this.appParameters = appParameters;

        // The interceptor goes onto the builder and clientImpl is built from it; the httpClient
        // field keeps the reference passed in and serves as the listeners' lock.
        final HttpClient.Builder httpClientBuilder = httpClient.toBuilder();
        httpClientBuilder.addInterceptor(new OAuthInterceptor(authManager));

        this.clientImpl = httpClientBuilder.build();
        this.requestSender = new RequestSender() {
            @Override
            public void send(final ApiRequest<?> request) {
                byte[] body;
                try {
                    // A body that cannot be encoded is logged and posted as null rather than
                    // stopping the send; the listener comes from createListener, so a subclass
                    // chooses how answers are handled.
                    body = request.body.getBytes("UTF-8");
                } catch (final Exception e) {
                    Logger.error(e);
                    body = null;
                }
                clientImpl.post(request.url, request.headers, body, createListener(request));
            }
        };
    }

    /**
     * The older form: the request layer's auth manager, client and parameters are adapted, so the
     * requests of sendAuthRequest take the same OAuth client as executeRequest.
     */
    public BaseApiImpl(final UrlBuilder urlBuilder, final com.dordatix.base.request.api.AuthManager authManager, final com.dordatix.utils.http.HttpClient httpClient, final com.dordatix.utils.mapper.Mapper mapper, final com.dordatix.base.tools.ApplicationParameters appParameters) {
        // user needs urlBuilder and sendAuthRequest needs mapper, so both need this form.
        this(new AuthManagerCompat(authManager), new HttpClientCompat(httpClient), new ApplicationParametersCompat(appParameters));
        this.urlBuilder = urlBuilder;
        this.mapper = mapper;
        this.requestAuthManager = authManager;
    }

    public com.dordatix.base.request.api.AuthManager getAuthManager() {
        return requestAuthManager;
    }

    public void addApiListener(final String url, final ApiListener listener) {
        // The listener is held weakly, so the caller must keep it referenced for it to go on being
        // called; it is stored on the map's queue, after any calls already queued there.
        listenerMap.add(url, listener);
    }

    public void removeApiListener(final ApiListener listener) {
        listenerMap.remove(listener);
    }

    /**
     * The answers of the requests sent under the tag and not answered yet no longer reach their
     * listeners.
     */
    public void cancelRequests(final Object tag) {
        synchronized (requestsByTag) {
            // Dropping the whole list makes complete return false for those requests; the HTTP
            // calls still run, and their onStart and onStop still reach the ApiListeners.
            requestsByTag.remove(tag);
        }
    }

    /**
     * Whether the answer of the request is still wanted: sent with no tag, or not cancelled. The
     * request is no longer pending afterwards.
     */
    private boolean complete(final Object tag, final ApiRequest<?> request) {
        if (tag == null) {
            return true;
        }
        synchronized (requestsByTag) {
            final List<ApiRequest<?>> requests = requestsByTag.get(tag);
            // remove returns true only once per request, so an answer is passed on at most once.
            // Example: r1 and r2 sent under tag A; r1 answers and is delivered, leaving [r2];
            // cancelRequests(A) then makes r2's answer return false here.
            return requests != null && requests.remove(request);
        }
    }

    public void user(final com.dordatix.base.request.GenericListener<com.dordatix.base.request.GenericResponse<User>> listener) {
        // Asks the user info endpoint with no parameters and reads the answer as a GenericResponse
        // of User.
        sendAuthRequest(urlBuilder.userInfoUrl(), new HashMap<String, Object>(), listener, new TypeReference<com.dordatix.base.request.GenericResponse<User>>() {});
    }

    public void logout() {
        // Goes to the newer-layer auth manager, which the older form builds from the one it was
        // given.
        authManager.logout();
    }

    public <T> void sendAuthRequest(final String url, final Map<String, ?> params, final com.dordatix.base.request.GenericListener<T> listener, final TypeReference<T> type) {
        sendAuthRequest(url, params, listener, type, null);
    }

    /**
     * The tag names the request for cancelRequests.
     */
    public <T> void sendAuthRequest(final Object tag, final String url, final Map<String, ?> params, final com.dordatix.base.request.GenericListener<T> listener, final TypeReference<T> type) {
        sendAuthRequest(tag, url, params, listener, type, null);
    }

    public <T> void sendAuthRequest(final String url, final Map<String, ?> params, final com.dordatix.base.request.GenericListener<T> listener, final TypeReference<T> type, final Map<String, Object> injection) {
        sendAuthRequest(null, url, params, listener, type, injection);
    }

    /**
     * Sends the parameters as a JSON body through the OAuth client, and reads the answer with the
     * older mapper as the given type. injection holds the values its deserializers look up by name.
     * Values other than numbers and booleans are sent as their text; null values are left out.
     */
    public <T> void sendAuthRequest(final Object tag, final String url, final Map<String, ?> params, final com.dordatix.base.request.GenericListener<T> callback, final TypeReference<T> type, final Map<String, Object> injection) {
        final Parameters parameters = new Parameters();
        for (final Map.Entry<String, ?> entry : params.entrySet()) {
            final Object value = entry.getValue();
            if (value != null) {
                // Parameters.put takes the value first and the name second. Example: {id=5,
                // on=true, ids=[1, 2], note=null} gives id 5 and on true as they are, ids as the
                // text [1, 2], and no note.
                parameters.put(value instanceof Number || value instanceof Boolean ? value : String.valueOf(value), entry.getKey());
            }
        }
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        // No response mapper or listener is passed: the overrides below read and deliver the
        // answer themselves.
        final ApiRequest<Object> request = new ApiRequest<Object>(url, headers, new ParametersMapper(), parameters, null, null) {
            @Override
            public GenericResponse parseResponse(final byte[] body, final HashMap<String, String> responseHeaders) {
                // The answer is read by the older mapper in onSuccess; an error answer gives its
                // code, and one that does not parse keeps the error of the HTTP status.
                try {
                    return super.parseResponse(body, responseHeaders);
                } catch (final Exception e) {
                    return new GenericResponse();
                }
            }

            @Override
            public void onSuccess(final int httpStatus, final HashMap<String, String> responseHeaders, final byte[] body) {
                // Checked first so a cancelled request's answer never reaches the callback; this
                // also takes the request off its tag's pending list.
                if (!complete(tag, this)) {
                    return;
                }
                try {
                    // A null body is read as an empty JSON object; type must describe a base
                    // request GenericResponse, since any other result fails the cast and goes to
                    // onError without retry.
                    callback.onResponse((com.dordatix.base.request.GenericResponse) mapper.parseTyped(body == null ? "{}" : new String(body, "UTF-8"), type, injection));
                } catch (final Exception e) {
                    Logger.error(e);
                    callback.onError(new com.dordatix.base.request.error.RequestError(e), false);
                }
            }

            @Override
            public boolean onFailure(final int httpStatus, final HashMap<String, String> responseHeaders, final byte[] body, final IOException e, final boolean retry) {
                // A cancelled request asks for no retry.
                if (!complete(tag, this)) {
                    return false;
                }
                final RequestError resolved = resolveError(responseHeaders, httpStatus, body, e);
                // The error is rebuilt in the older layer, keeping its message and mapping its
                // numeric code through ErrorCode.fromValue; the callback's answer decides the
                // retry.
                return callback.onError(new com.dordatix.base.request.error.RequestError(resolved.getMessage(), ErrorCode.fromValue(resolved.errorCode.code), e), retry);
            }
        };
        // Registered before sending so an answer that comes back at once already finds the request
        // pending; otherwise complete would drop that answer.
        if (tag != null) {
            synchronized (requestsByTag) {
                List<ApiRequest<?>> requests = requestsByTag.get(tag);
                if (requests == null) {
                    requests = new ArrayList<>();
                    requestsByTag.put(tag, requests);
                }
                requests.add(request);
            }
        }
        sendRequest(requestSender, request);
    }

    public static void sendRequest(final RequestSender sender, final ApiRequest<?> request) {
        // onStart is queued before the send, and since the queue is serial it runs before the
        // onStop that the answer queues.
        listenerMap.queue.async(new WeakListenerTask(listenerMap, request.url, START_CALL));

        sender.send(request);
    }

    public HttpClientListener createListener(final ApiRequest<?> request) {
        // Overridden by the caching subclass; every listener made here locks on the same
        // httpClient.
        return new BaseHttpClientListener(request, httpClient);
    }

    public final <T> void executeRequest(final String url, final Map<String, String> headers, final ParametersMapper parametersMapper, final Parameters bodyParameters, final Mapper<T> responseMapper, final GenericListener<GenericResponse<T>> listener) {
        try {
            // app_version is added only when the caller left it out, while app_type is always
            // added. Example: a body already holding app_version keeps it and gets just app_type.
            Object appVersion = bodyParameters.values.get("app_version");

            if (appVersion == null) {
                bodyParameters.add(appParameters.getAppVersion(), "app_version");
            }

            bodyParameters.add(appParameters.getAppType().apiValue, "app_type");
            sendRequest(
                requestSender,
                new ApiRequest<>(
                url,
                headers,
                parametersMapper,
                bodyParameters,
                responseMapper,
                listener
            ));
        } catch (final Exception e) {
            Logger.error(e);
            // Any failure while filling the body or sending is logged and reported once, without
            // retry; the listener may be null.
            if (listener != null) {
                listener.onError(new RequestError(e), false);
            }
        }
    }
}
