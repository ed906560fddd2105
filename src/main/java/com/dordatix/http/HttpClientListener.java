package com.dordatix.http;

import java.io.IOException;
import java.util.HashMap;

/**
 * Receives the outcome of an HTTP request.
 */
public interface HttpClientListener {

    /**
     * In success, response code and response body is returned.
     *
     * @param responseCode received.
     * @param headers received.
     * @param responseBody received.
     */
    public void onSuccess(int responseCode, HashMap<String, String> headers, byte[] responseBody);

    /**
     * On failure, http exception is returned.
     *
     * @param code of the operation failed.
     * @param headers of the operation failed.
     * @param responseBody of the operation failed
     * @param ioException thrown.
     * @param isServerError whether the failure came from the server.
     */
    public boolean onFailure(int code, HashMap<String, String> headers, byte[] responseBody, IOException ioException, boolean isServerError);
}
