package com.dordatix.base.compat.http;

import com.dordatix.http.HttpClient;
import com.dordatix.http.HttpClientListener;
import com.dordatix.http.impl.HttpClientImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class HttpClientCompat implements HttpClient {
    public final com.dordatix.utils.http.HttpClient client;

    public HttpClientCompat(com.dordatix.utils.http.HttpClient client) {
        this.client = client;
    }

    /**
     * The wrapped client has no builder of its own: callers that build a client from this one get
     * a new OkHttp-backed client with the default settings. Like the wrapped client, it takes
     * plain http addresses as well as https ones.
     */
    @Override
    public final HttpClient.Builder toBuilder() {
        final HttpClientImpl.HttpBuilder builder = new HttpClientImpl.HttpBuilder();
        builder.setCleartextEnabled(true);
        return builder;
    }

    @Override
    public final void sendRequestWithoutBody(String url, HttpClientListener listener) {
        this.client.get(url, new SupportHttpListener(listener));
    }

    @Override
    public final void sendRequest(String url, HashMap<String, String> params, HttpClientListener listener) {
        this.client.request(url, params, new SupportHttpListener(listener));
    }

    public static class SupportHttpListener implements com.dordatix.utils.http.HttpClientListener {
        public HttpClientListener listener;

        public SupportHttpListener(HttpClientListener listener) {
            this.listener = listener;
        }

        @Override
        public final boolean onRequestResult(int statusCode, Map<String, String> headers, byte[] data, Throwable error, boolean isAuthenticationError) {
            HttpClientListener l = this.listener;
            // With no listener the result is false. A cause that is no IOException is wrapped in
            // one, the only kind the listener takes.
            IOException exception = error == null || error instanceof IOException ? (IOException) error : new IOException(error);
            return l != null && l.onFailure(statusCode, headers == null ? null : new HashMap<String, String>(headers), data, exception, isAuthenticationError);
        }

        @Override
        public final void onData(int statusCode, Map<String, String> headers, byte[] data) {
            HttpClientListener httpClientListener = this.listener;
            if (httpClientListener != null) {
                httpClientListener.onSuccess(statusCode, headers == null ? null : new HashMap<String, String>(headers), data);
            }
        }
    }
}
