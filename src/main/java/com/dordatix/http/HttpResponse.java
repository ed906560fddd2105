package com.dordatix.http;

import java.util.HashMap;

/**
 * A response as the {@link HttpInterceptor}s see it, with the request that was sent.
 */
public class HttpResponse {

    public HttpRequest request;
    public int statusCode;
    public String contentType;
    public byte[] body;
    public HashMap<String, String> headers;

    public HttpResponse(HttpRequest request, int statusCode, String contentType, byte[] body, HashMap<String, String> headers) {
        this.request = request;
        this.statusCode = statusCode;
        this.contentType = contentType;
        this.body = body;
        this.headers = headers;
    }
}
