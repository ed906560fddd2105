package com.dordatix.wacmanager;

/**
 * First line of an HTTP response.
 */
class HttpStatusLine {

    public final HttpProtocol protocol;
    public final int code;
    public final String message;

    public HttpStatusLine(HttpProtocol protocol, int code, String message) {
        this.protocol = protocol;
        this.code = code;
        this.message = message;
    }

    @Override
    public final String toString() {
        return protocol + " " + code + " " + message;
    }
}
