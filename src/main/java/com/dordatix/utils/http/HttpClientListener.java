package com.dordatix.utils.http;

import java.util.Map;

/**
 * Receives the outcome of a request of {@link HttpClient}. A listener gives either
 * {@code onSuccess}/{@code onFailure} or {@code onData}/{@code onRequestResult}; each pair reads
 * through the other.
 */
public interface HttpClientListener {

    /**
     * The request failed (a status outside 2xx, or no answer).
     *
     * @param networkError true when no answer came from the server
     * @return true when the listener consumed the failure
     */
    default boolean onFailure(int statusCode, Map<String, String> headers, byte[] data, Throwable error, boolean networkError) {
        return onRequestResult(statusCode, headers, data, error, networkError);
    }

    /** The request succeeded (2xx). */
    default void onSuccess(int statusCode, Map<String, String> headers, byte[] data) {
        onData(statusCode, headers, data);
    }

    default boolean onRequestResult(int statusCode, Map<String, String> headers, byte[] data, Throwable error, boolean networkError) {
        return onFailure(statusCode, headers, data, error, networkError);
    }

    default void onData(int statusCode, Map<String, String> headers, byte[] data) {
        onSuccess(statusCode, headers, data);
    }
}
