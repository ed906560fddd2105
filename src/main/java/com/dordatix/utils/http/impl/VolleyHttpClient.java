package com.dordatix.utils.http.impl;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.NoCache;
import com.dordatix.logger.Logger;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.http.HttpClientListener;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * {@link HttpClient} on Volley. Redirects are not followed: a 3xx comes back as a failure with its
 * headers (the authorization code arrives in a redirect's Location).
 */
public class VolleyHttpClient implements HttpClient {

    private static final int TIMEOUT_MS = 30000;

    private final RequestQueue queue;

    public VolleyHttpClient(Context context) {
        // Answers are never cached: every call asks the server.
        queue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack() {
            @Override
            protected HttpURLConnection createConnection(URL url) throws IOException {
                HttpURLConnection connection = super.createConnection(url);
                connection.setInstanceFollowRedirects(false);
                return connection;
            }
        }));
        queue.start();
    }

    @Override
    public void get(String url, HttpClientListener listener) {
        send(Request.Method.GET, url, null, listener);
    }

    @Override
    public void post(String url, Map<String, ?> params, HttpClientListener listener) {
        send(Request.Method.POST, url, params, listener);
    }

    @Override
    public void request(String url, Map<String, ?> params, HttpClientListener listener) {
        send(Request.Method.POST, url, params, listener);
    }

    private void send(int method, String url, Map<String, ?> params, HttpClientListener listener) {
        Logger.verbose("url:" + url);
        BytesRequest request = new BytesRequest(method, url, params, listener);
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
        queue.add(request);
    }

    /** A request whose answer is handed over as bytes, with its status and headers. */
    private static final class BytesRequest extends Request<NetworkResponse> {

        private final Map<String, String> params;
        private final HttpClientListener listener;

        BytesRequest(int method, String url, Map<String, ?> params, final HttpClientListener listener) {
            super(method, url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (listener == null) {
                        return;
                    }
                    NetworkResponse response = error.networkResponse;
                    if (response != null) {
                        listener.onFailure(response.statusCode, headers(response), response.data, error, false);
                    } else {
                        listener.onFailure(0, new HashMap<String, String>(), null, error, true);
                    }
                }
            });
            this.listener = listener;
            if (params != null) {
                this.params = new HashMap<>();
                for (Map.Entry<String, ?> entry : params.entrySet()) {
                    if (entry.getValue() != null) {
                        this.params.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }
                }
            } else {
                this.params = null;
            }
        }

        @Override
        protected Map<String, String> getParams() {
            return params;
        }

        @Override
        protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
            return Response.success(response, null);
        }

        @Override
        protected void deliverResponse(NetworkResponse response) {
            if (listener == null) {
                return;
            }
            if (response.statusCode >= 200 && response.statusCode < 300) {
                listener.onSuccess(response.statusCode, headers(response), response.data);
            } else {
                listener.onFailure(response.statusCode, headers(response), response.data, null, false);
            }
        }

        private static Map<String, String> headers(NetworkResponse response) {
            return response.headers != null ? response.headers : new HashMap<String, String>();
        }
    }
}
