/*
 * Sends HTTP/1.1 POST requests over plain sockets and parses the reply. RequestTask.run looks up
 * or opens a socket for the request address in socketCache, writes the bytes from buildRequest,
 * parses the reply with readResponse and hands the result or the IOException to a Listener. A
 * socket stays cached for its address after a successful exchange and is removed and closed after
 * any IOException, so the next request to that address reconnects.
 */
package com.dordatix.wacmanager;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ProtocolException;
import java.net.Socket;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import javax.net.SocketFactory;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;
import okio.Timeout;

/**
 * Minimal HTTP/1.1 client over plain sockets, keeping one socket per address.
 */
class HttpClient {

    /**
     * Falls back to SocketFactory.getDefault() when the constructor gets null.
     */
    public final SocketFactory socketFactory;

    /**
     * One open socket per address, reused across requests and dropped when an exchange on it
     * fails.
     */
    public final HashMap<InetSocketAddress, Socket> socketCache = new HashMap<>();

    public final DispatchQueue dispatcher;

    public HttpClient(SocketFactory socketFactory) {
        this.dispatcher = new DispatchQueue("HttpClient", DispatchQueueType.Serial);
        if (socketFactory == null) {
            this.socketFactory = SocketFactory.getDefault();
        } else {
            this.socketFactory = socketFactory;
        }
    }

    public static byte[] buildRequest(String path, HttpHeaders headers, byte[] body) throws IOException {
        // contentLength() returns -1 when no header is present, so a 5-byte body with no header
        // gains "Content-Length: 5"; a header already saying 5 adds nothing.
        if (body != null && headers.contentLength() != body.length) {
            headers.add("Content-Length", Integer.toString(body.length));
        }
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The method is always POST; the request line and headers are encoded as UTF-8.
        buffer.write(("POST " + path + " HTTP/1.1\r\n").getBytes("UTF-8"));
        buffer.write(headers.toString().getBytes("UTF-8"));
        // The blank line separates the header block from the body.
        buffer.write("\r\n".getBytes("UTF-8")); // End of headers
        if (body != null) {
            buffer.write(body);
        }
        return buffer.toByteArray();
    }

    public static HttpResponse readResponse(Source source) throws EOFException, ProtocolException, IOException {
        BufferedSource bufferedSource = Okio.buffer(source);

        // readUtf8LineStrict throws EOFException if the stream ends before a line break.
        String statusLineString = bufferedSource.readUtf8LineStrict(Long.MAX_VALUE);

        HttpProtocol protocol;
        if (statusLineString.startsWith("HTTP/1.1")) {
            // Position 8 must be the space after the version, as in "HTTP/1.1 200 OK".
            if ((statusLineString.length() < 9) || (statusLineString.charAt(8) != ' ')) {
                throw new ProtocolException("Unexpected status line: " + statusLineString);
            }
            protocol = HttpProtocol.HTTP_1_1;
        } else if (statusLineString.startsWith("HTTP/1.0")) {
            if ((statusLineString.length() < 9) || (statusLineString.charAt(8) != ' ')) {
                throw new ProtocolException("Unexpected status line: " + statusLineString);
            }
            protocol = HttpProtocol.HTTP_1_0;
        } else {
            throw new ProtocolException("Unexpected status line: " + statusLineString);
        }

        // Needs at least "HTTP/1.1 " plus three code digits, i.e. 12 characters.
        if (statusLineString.length() < 12) {
            throw new ProtocolException("Unexpected status line: " + statusLineString);
        }

        int statusLineCode;
        try {
            // Characters 9 to 11 hold the code: "HTTP/1.1 200 OK" gives 200, and non-digits become
            // a ProtocolException.
            statusLineCode = Integer.parseInt(statusLineString.substring(9, 12));
        } catch (NumberFormatException e) {
            throw new ProtocolException("Unexpected status line: " + statusLineString);
        }

        String statusLineMessage = "";
        // The reason phrase is optional: "HTTP/1.1 204" leaves an empty message, while a longer
        // line needs a space at 12, so "HTTP/1.1 200 OK" yields "OK".
        if (statusLineString.length() > 12) {
            if (statusLineString.charAt(12) != ' ') {
                throw new ProtocolException("Unexpected status line: " + statusLineString);
            }
            statusLineMessage = statusLineString.substring(13);
        }

        HttpStatusLine statusLine = new HttpStatusLine(protocol, statusLineCode, statusLineMessage);

        HttpHeaders headers = new HttpHeaders();
        String headerString;
        // Reads header lines until the first empty line, which ends the header block.
        do {
            headerString = bufferedSource.readUtf8LineStrict(Long.MAX_VALUE);
            if (headerString.length() != 0) {
                // Searching from index 1 means a colon in the first position does not split the
                // line, so ":x" is stored with an empty name; "Content-Length: 42" splits into
                // "Content-Length" and " 42", which add trims to "42".
                int index = headerString.indexOf(':', 1);
                if (index != -1) {
                    headers.add(headerString.substring(0, index), headerString.substring(index + 1));
                } else {
                    headers.add("", headerString);
                }
            }
        } while (headerString.length() != 0);

        long contentLength = headers.contentLength();
        // The body is read into one byte array, so lengths beyond Integer.MAX_VALUE are rejected.
        if (contentLength > Integer.MAX_VALUE) {
            throw new ProtocolException("Unexpected Content-Length: " + contentLength);
        }
        byte[] body = null;
        // A missing or unparseable header (-1) or a length of 0 leaves body null; require throws
        // EOFException if fewer bytes arrive.
        if (contentLength > 0) {
            bufferedSource.require(contentLength);
            body = bufferedSource.getBuffer().readByteArray(contentLength);
        }
        return new HttpResponse(statusLine, headers, body);
    }

    public static class Builder {
        public SocketFactory socketFactory;
    }

    /**
     * run calls onResponse after a parsed reply, or onError with the IOException that ended the
     * exchange.
     */
    public interface Listener {
        void onError(IOException exception);
        void onResponse(HttpResponse response);
    }

    /**
     * One request/response exchange over the client's cached or newly opened socket.
     */
    static class RequestTask implements Runnable {

        public final HttpClient client;

        public final HttpRequest request;

        public final HttpClient.Listener listener;

        public RequestTask(HttpClient httpClient, HttpRequest httpRequest, HttpClient.Listener listener) {
            this.client = httpClient;
            this.request = httpRequest;
            this.listener = listener;
        }

        @Override
        public final void run() {
            HttpClient.Listener listener = this.listener;
            HttpClient client = this.client;
            HttpRequest request = this.request;
            InetSocketAddress socketAddress = request.address;
            Socket socket = null;
            try {
                socket = client.socketCache.get(socketAddress);
                if (socket == null) {
                    // With no cached socket, opens one with a 30-second connect timeout and caches
                    // it for the address before any bytes are sent.
                    socket = client.socketFactory.createSocket();
                    Logger.verbose("Connecting to : %s", socketAddress);
                    socket.connect(socketAddress, 30000);
                    client.socketCache.put(socketAddress, socket);
                }
                Sink sink = Okio.sink(socket);
                Timeout timeout = sink.timeout();
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // Write and read each get a 30-second Okio timeout, so a silent peer ends in an
                // IOException instead of blocking indefinitely.
                timeout.timeout(30, timeUnit);
                BufferedSink bufferedSink = Okio.buffer(sink);
                Source source = Okio.source(socket);
                source.timeout().timeout(30, timeUnit);
                HttpHeaders headers = request.headers;
                byte[] body = request.body;
                if (body != null) {
                    // Content-Type is added to the request's own headers only when a body is sent.
                    headers.add("Content-Type", request.contentType);
                }
                byte[] requestBytes = HttpClient.buildRequest(request.path, headers, body);
                Logger.verbose("Writing request");
                bufferedSink.write(requestBytes);
                // Flushing sends the buffered request before the reply is read from the same
                // socket.
                bufferedSink.flush();
                Logger.verbose("Reading response");
                HttpResponse response = HttpClient.readResponse(source);
                listener.onResponse(response);
            } catch (IOException e) {
                // The failed socket is removed from the cache and closed, so the next request to
                // this address opens a new connection; errors while closing are ignored.
                if (socket != null) {
                    client.socketCache.remove(socketAddress);
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
                listener.onError(e);
            }
        }
    }
}
