package com.dordatix.wacmanager;

import java.net.InetSocketAddress;

/**
 * A POST to a path of the accessory at address.
 */
class HttpRequest {

    public final InetSocketAddress address;
    public final String path;
    public final HttpHeaders headers;
    public final byte[] body;
    public final String contentType;

    HttpRequest(Builder builder) {
        this.address = builder.address;
        this.path = builder.path;
        this.headers = builder.headers;
        this.body = builder.body;
        this.contentType = builder.contentType;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    static class Builder {
        public InetSocketAddress address;
        public String path;
        public String serviceName;
        public String contentType;
        public byte[] body;
        public final HttpHeaders headers = new HttpHeaders();

        public HttpRequest build() {
            if (path == null) {
                path = "/";
            }
            if (address != null && address.getHostString() != null) {
                headers.add("Host", address.getHostString() + ":" + address.getPort());
            }
            return new HttpRequest(this);
        }
    }
}
