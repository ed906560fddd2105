package com.dordatix.http;

import java.util.HashMap;

/**
 * A request as the {@link HttpInterceptor}s see it; changes made to it are sent.
 */
public class HttpRequest {

    public enum HttpMethod {
        GET,
        HEAD,
        POST,
        PUT,
        PATCH,
        DELETE
    }

    public String url;
    public HttpMethod method;
    public HashMap<String, String> headers;
    public Object tag;
    public byte[] body;
    public String contentType;

    public HttpRequest() {
    }

    /** Sets a header, replacing any header of that name. */
    public void addHeader(String name, String value) {
        if (headers == null) {
            headers = new HashMap<>();
        }
        headers.put(name, value);
    }
}
