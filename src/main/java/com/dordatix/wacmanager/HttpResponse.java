/*
 * Immutable result of readResponse: the parsed status line, the headers and an optional body, with
 * a 2xx success test.
 */
package com.dordatix.wacmanager;

import java.util.Arrays;

class HttpResponse {

    public final HttpStatusLine statusLine;
    public final HttpHeaders headers;

    // Null when the response carries no Content-Length body
    public final byte[] body;

    public HttpResponse(HttpStatusLine status,
                 HttpHeaders headers,
                 byte[] body) {
        this.statusLine = status;
        this.headers = headers;
        this.body = body;
    }

    /**
     * True for 200 through 299, so 204 is successful and 301 is not.
     */
    public final boolean isSuccessful() {
        return statusLine.code >= 200 && statusLine.code < 300;
    }

    @Override
    public final String toString() {
        // The body prints as a list of byte values, or as "null" when absent.
        return "HttpResponse{" +
                "status=" + statusLine +
                ", headers=" + headers +
                ", body=" + Arrays.toString(body) +
                '}';
    }
}
