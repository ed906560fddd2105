package com.dordatix.http.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dordatix.http.HttpClientListener;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The HTTP layer of the cloud API client: a request goes through the interceptors (which may
 * change it, as the OAuth and user-agent ones do) and reaches the server as a form; 2xx answers
 * come back as success with their body, 4xx as failure with their code.
 */
public class HttpClientImplTest {

    private HttpServer server;
    private String baseUrl;
    private volatile String receivedBody;
    private volatile String receivedAgent;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/homesdata", exchange -> {
            receivedBody = read(exchange.getRequestBody());
            receivedAgent = exchange.getRequestHeaders().getFirst("User-Agent");
            byte[] answer = "{\"status\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.createContext("/api/forbidden", exchange -> {
            byte[] answer = "{\"error\":{\"code\":2,\"message\":\"Invalid access token\"}}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(403, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        baseUrl = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private HttpClientImpl client() {
        // enableDebug allows plain http, which the local server speaks.
        return HttpClientImpl.createBuilder()
                .enableDebug()
                .setUserAgent("zallevex-test")
                .build();
    }

    @Test
    public void sendsTheFormThroughTheInterceptors() throws Exception {
        HashMap<String, String> params = new HashMap<>();
        params.put("home_id", "h1");
        Result result = new Result();

        client().sendRequest(baseUrl + "/api/homesdata", params, result);

        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertTrue(result.success);
        assertEquals(200, result.code);
        assertEquals("{\"status\":\"ok\"}", new String(result.body, StandardCharsets.UTF_8));
        assertEquals("home_id=h1", receivedBody);
        assertEquals("zallevex-test", receivedAgent);
    }

    @Test
    public void aClientErrorComesBackAsFailureWithItsBody() throws Exception {
        Result result = new Result();

        client().sendRequest(baseUrl + "/api/forbidden", new HashMap<String, String>(), result);

        assertTrue(result.done.await(10, TimeUnit.SECONDS));
        assertTrue(!result.success);
        assertEquals(403, result.code);
        assertTrue(new String(result.body, StandardCharsets.UTF_8).contains("Invalid access token"));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static final class Result implements HttpClientListener {
        final CountDownLatch done = new CountDownLatch(1);
        volatile boolean success;
        volatile int code;
        volatile byte[] body;

        @Override
        public void onSuccess(int responseCode, HashMap<String, String> headers, byte[] responseBody) {
            success = true;
            code = responseCode;
            body = responseBody;
            done.countDown();
        }

        @Override
        public boolean onFailure(int code, HashMap<String, String> headers, byte[] responseBody, IOException ioException, boolean isServerError) {
            this.code = code;
            body = responseBody;
            done.countDown();
            return false;
        }
    }
}
