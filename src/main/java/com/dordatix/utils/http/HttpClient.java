package com.dordatix.utils.http;

import java.util.Map;

/**
 * Sends HTTP requests and calls the listener on the main thread with the answer.
 */
public interface HttpClient {

    /** GET of the url. */
    void get(String url, HttpClientListener listener);

    /** POST of the parameters, form-encoded. */
    void post(String url, Map<String, ?> params, HttpClientListener listener);

    /** POST of the parameters, form-encoded (same as {@link #post}). */
    void request(String url, Map<String, ?> params, HttpClientListener listener);
}
