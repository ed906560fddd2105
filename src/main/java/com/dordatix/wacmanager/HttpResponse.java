package com.dordatix.wacmanager;

import java.util.Arrays;

class HttpResponse {

    public final HttpStatusLine status;
    public final HttpHeaders headers;

    // Null when the response carries no Content-Length body
    public final byte[] body;

    public HttpResponse(HttpStatusLine status,
                 HttpHeaders headers,
                 byte[] body) {
        this.status = status;
        this.headers = headers;
        this.body = body;
    }

    public final boolean isSuccessful() {
        return status.code >= 200 && status.code < 300;
    }

    @Override
    public final String toString() {
        return "HttpResponse{" +
                "status=" + status +
                ", headers=" + headers +
                ", body=" + Arrays.toString(body) +
                '}';
    }
}
