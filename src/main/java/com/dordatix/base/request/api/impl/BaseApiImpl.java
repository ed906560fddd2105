package com.dordatix.base.request.api.impl;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.parameters.Parameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.auth.AuthManager;
import com.dordatix.auth.oauth.OAuthInterceptor;
import com.dordatix.base.request.api.ApiRequest;
import com.dordatix.base.request.tools.TimeServerImpl;
import com.dordatix.http.HttpClient;
import com.dordatix.http.HttpClientListener;
import com.dordatix.http.impl.HttpClientImpl;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.Mapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Base for API calls. It adds app_version and app_type to every body and sends through a client
 * that carries an OAuth interceptor. It also forwards server time from parsed responses.
 */
public class BaseApiImpl {

    public interface RequestSender {
        void send(ApiRequest<?> request);
    }

    /**
     * Callback for one request. Both outcomes run while holding the monitor of the given client,
     * so callbacks that share that client never overlap.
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
                    // Parsing fills request.response. Any exception here is only logged and does
                    // not skip request.onSuccess below.
                    apiRequest.response = apiRequest.parseResponse(responseBody, responseHeaders);
                    final GenericResponse<?> response = request.response;

                    // Server time is forwarded only when a listener is registered and the parsed
                    // response carries a time.
                    if (response != null && timeSyncListener != null && response.timeServer != null) {
                        timeSyncListener.onServerTime(response.timeServer);
                    }
                    // The weather-station time server listens to the same server time.
                    if (response != null && timerListener != null && response.timeServer != null) {
                        timerListener.onTimeReceived(response.timeServer);
                    }

                    if (response != null) {
                        listenerMap.queue.async(new WeakListenerTask(listenerMap, request.url, new WeakListenerMap.ListenerCall<Object>() {}));
                    }
                } catch (final Exception e) {
                    Logger.error(e);
                }

                // Runs even when parsing threw, so the request always receives the raw success.
                request.onSuccess(statusCode, responseHeaders, responseBody);
            }
        }

        @Override
        public final boolean onFailure(final int statusCode, final HashMap responseHeaders, final byte[] responseBody, final IOException e, final boolean shouldRetry) {
            synchronized (client) {
                boolean shouldRetry1 = false;

                request.resolveError(responseHeaders, statusCode, responseBody, e);
                RequestError error = request.error;
                // resolveError may leave no error, so a RequestError built from the IOException is
                // used for the log.
                if (error == null) {
                    error = new RequestError(e);
                }

                Logger.info("REQUEST FAILURE: error:" + error);

                listenerMap.queue.async(new WeakListenerTask(listenerMap, request.url, new WeakListenerMap.ListenerCall<Object>() {}));

                return request.onFailure(statusCode, responseHeaders, responseBody, e, shouldRetry1);
            }
        }
    }

    /**
     * Static and shared by every instance. Its serial queue orders listener tasks across all
     * requests.
     */
    public static final WeakListenerMap<String, Object> listenerMap = new WeakListenerMap();
    public static TimeServerImpl.TimeServerListener timeSyncListener;
    public static com.dordatix.base.tools.impl.TimeServerImpl.TimeServerListener timerListener;

    public static void setTimerListener(final com.dordatix.base.tools.impl.TimeServerImpl.TimeServerListener listener) {
        timerListener = listener;
    }

    public final HttpClientImpl clientImpl;

    public final AuthManager authManager;
    public final HttpClient httpClient;
    public final ApplicationParameters appParameters;
    public final RequestSender requestSender;

    public BaseApiImpl(final AuthManager authManager, final HttpClient httpClient, final ApplicationParameters appParameters) {
        this.authManager = authManager;
        this.httpClient = httpClient;
        this.appParameters = appParameters;

        // Requests go out through clientImpl, built from the given client plus the OAuth
        // interceptor. httpClient is what the callbacks lock on.
        final HttpClient.Builder httpClientBuilder = httpClient.toBuilder();
        httpClientBuilder.addInterceptor(new OAuthInterceptor(authManager));

        this.clientImpl = httpClientBuilder.build();
        this.requestSender = new RequestSender() {
            @Override
            public void send(final ApiRequest<?> request) {
                byte[] body;
                try {
                    // If encoding fails, the request is still sent, with a null body.
                    body = request.body.getBytes("UTF-8");
                } catch (final Exception e) {
                    Logger.error(e);
                    body = null;
                }
                clientImpl.post(request.url, request.headers, body, createListener(request));
            }
        };
    }

    public static void sendRequest(final RequestSender sender, final ApiRequest<?> request) {
        listenerMap.queue.async(new WeakListenerTask(listenerMap, request.url, new WeakListenerMap.ListenerCall<Object>() {}));

        sender.send(request);
    }

    /**
     * The cache subclass overrides this to store successful responses on disk.
     */
    public HttpClientListener createListener(final ApiRequest<?> request) {
        return new BaseHttpClientListener(request, httpClient);
    }

    public final <T> void executeRequest(final String url, final Map<String, String> headers, final ParametersMapper parametersMapper, final Parameters bodyParameters, final Mapper<T> responseMapper, final GenericListener<GenericResponse<T>> listener) {
        try {
            // An app_version already set by the caller is kept. app_type is always added.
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
            // Any failure before sending is reported to the listener instead of being thrown.
            Logger.error(e);
            if (listener != null) {
                listener.onError(new RequestError(e), false);
            }
        }
    }
}
