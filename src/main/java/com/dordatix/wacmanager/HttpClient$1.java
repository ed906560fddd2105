package com.dordatix.wacmanager;

import com.dordatix.logger.Logger;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;
import okio.Source;
import okio.Timeout;

class HttpClient$1 implements Runnable {

    public final HttpClient client;

    public final HttpRequest request;

    public final HttpClient.Listener listener;

    public HttpClient$1(HttpClient httpClient, HttpRequest httpRequest, HttpClient.Listener listener) {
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
                socket = client.socketFactory.createSocket();
                Logger.verbose("Connecting to : %s", socketAddress);
                socket.connect(socketAddress, 30000);
                client.socketCache.put(socketAddress, socket);
            }
            Sink sink = Okio.sink(socket);
            Timeout timeout = sink.timeout();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            timeout.timeout(30, timeUnit);
            BufferedSink bufferedSink = Okio.buffer(sink);
            Source source = Okio.source(socket);
            source.timeout().timeout(30, timeUnit);
            HttpHeaders headers = request.headers;
            byte[] body = request.body;
            if (body != null) {
                headers.add("Content-Type", request.contentType);
            }
            byte[] requestBytes = HttpClient.buildRequest(request.path, headers, body);
            Logger.verbose("Writing request");
            bufferedSink.write(requestBytes);
            bufferedSink.flush();
            Logger.verbose("Reading response");
            HttpResponse response = HttpClient.readResponse(source);
            listener.onResponse(response);
        } catch (IOException e) {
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
