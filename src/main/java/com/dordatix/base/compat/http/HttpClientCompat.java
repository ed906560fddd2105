package com.dordatix.base.compat.http;

import com.dordatix.http.HttpClient;
import com.dordatix.http.HttpClientListener;

import java.util.HashMap;
import java.util.Map;

public class HttpClientCompat implements HttpClient {
    public final com.dordatix.utils.http.HttpClient client;

    public HttpClientCompat(com.dordatix.utils.http.HttpClient client) {
        this.client = client;
    }

    @Override
    public final void request(String url, HashMap params, HttpClientListener listener) {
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
            // With no listener the result is false.
            return l != null && l.onRequestResult(statusCode, headers, data, error, isAuthenticationError);
        }

        @Override
        public final void onData(int statusCode, Map<String, String> headers, byte[] data) {
            HttpClientListener httpClientListener = this.listener;
            if (httpClientListener != null) {
                // The older listener's onData takes no status code, so statusCode is dropped here.
                httpClientListener.onData(headers, data);
            }
        }
    }
}
