package com.dordatix.auth.oauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dordatix.api.AppType;
import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.auth.Listener;
import com.dordatix.auth.token.RefreshTokenInterface;
import com.dordatix.http.HttpClientListener;
import com.dordatix.http.impl.HttpClientImpl;
import com.sun.net.httpserver.HttpExchange;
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
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * OAuth2 sign-in and token refresh against a local token endpoint: the password grant stores the
 * tokens, a wrong password is an invalid grant, and an API call made with an expired access token
 * first refreshes it (refresh_token grant) and then carries the new bearer token.
 */
public class OAuthLoginAndRefreshTest {

    private HttpServer server;
    private String baseUrl;
    private final Map<String, String> lastTokenRequest = new HashMap<>();
    private volatile String lastAuthorization;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/oauth2/token", exchange -> {
            Map<String, String> form = parseForm(read(exchange.getRequestBody()));
            synchronized (lastTokenRequest) {
                lastTokenRequest.clear();
                lastTokenRequest.putAll(form);
            }
            if ("password".equals(form.get("grant_type")) && "user@host.example".equals(form.get("username"))
                    && "secret".equals(form.get("password"))) {
                answer(exchange, 200, "{\"access_token\":\"A1\",\"refresh_token\":\"R1\",\"expires_in\":10800,\"scope\":[\"read_station\"]}");
            } else if ("refresh_token".equals(form.get("grant_type")) && "R1".equals(form.get("refresh_token"))) {
                answer(exchange, 200, "{\"access_token\":\"A2\",\"refresh_token\":\"R2\",\"expires_in\":10800}");
            } else {
                answer(exchange, 400, "{\"error\":\"invalid_grant\"}");
            }
        });
        server.createContext("/api/homesdata", exchange -> {
            lastAuthorization = exchange.getRequestHeaders().getFirst("Authorization");
            answer(exchange, 200, "{\"status\":\"ok\"}");
        });
        server.start();
        baseUrl = "http://localhost:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void signInStoresTheTokensAndAWrongPasswordIsAnInvalidGrant() throws Exception {
        MemoryTokenStore store = new MemoryTokenStore();
        AuthManagerImpl manager = new AuthManagerImpl(oauthClient(), store);

        Outcome ok = new Outcome();
        manager.login("user@host.example", "secret", EnumSet.of(AuthScope.ReadStation), ok);
        assertTrue(ok.done.await(10, TimeUnit.SECONDS));
        assertTrue(ok.completed);
        assertEquals("A1", manager.getAccessToken());
        assertEquals("R1", store.token);
        assertTrue(manager.isLogged());
        assertFalse(manager.isTokenExpired());
        synchronized (lastTokenRequest) {
            assertEquals("read_station", lastTokenRequest.get("scope"));
            assertEquals("4.1.0.0", lastTokenRequest.get("app_version"));
        }

        Outcome wrong = new Outcome();
        new AuthManagerImpl(oauthClient(), new MemoryTokenStore())
                .login("user@host.example", "nope", EnumSet.of(AuthScope.ReadStation), wrong);
        assertTrue(wrong.done.await(10, TimeUnit.SECONDS));
        assertFalse(wrong.completed);
        assertNotNull(wrong.error);
        assertEquals(ErrorCode.OAuthInvalidGrant, wrong.error.errorCode);
    }

    @Test
    public void anExpiredTokenIsRefreshedBeforeTheApiCall() throws Exception {
        MemoryTokenStore store = new MemoryTokenStore();
        AuthManagerImpl manager = new AuthManagerImpl(oauthClient(), store);
        Outcome login = new Outcome();
        manager.login("user@host.example", "secret", EnumSet.of(AuthScope.ReadStation), login);
        assertTrue(login.done.await(10, TimeUnit.SECONDS));

        // The access token has expired in the meantime.
        manager.expiresAt = 0;

        HttpClientImpl api = HttpClientImpl.createBuilder()
                .enableDebug()
                .addInterceptor(new OAuthInterceptor(manager))
                .build();
        final CountDownLatch answered = new CountDownLatch(1);
        final int[] code = {0};
        api.sendRequest(baseUrl + "/api/homesdata", new HashMap<String, String>(), new HttpClientListener() {
            @Override
            public void onSuccess(int responseCode, HashMap<String, String> headers, byte[] responseBody) {
                code[0] = responseCode;
                answered.countDown();
            }

            @Override
            public boolean onFailure(int c, HashMap<String, String> headers, byte[] responseBody, IOException e, boolean serverError) {
                code[0] = c;
                answered.countDown();
                return false;
            }
        });

        assertTrue(answered.await(10, TimeUnit.SECONDS));
        assertEquals(200, code[0]);
        assertEquals("Bearer A2", lastAuthorization);
        assertEquals("R2", store.token);
        synchronized (lastTokenRequest) {
            assertEquals("refresh_token", lastTokenRequest.get("grant_type"));
            assertEquals("R1", lastTokenRequest.get("refresh_token"));
        }
    }

    private OAuthClient oauthClient() {
        HttpClientImpl http = HttpClientImpl.createBuilder().enableDebug().build();
        return new OAuthClient(http, new TestConfiguration(baseUrl), new ApplicationParameters() {
            @Override
            public int getAppId() {
                return 1;
            }

            @Override
            public AppType getAppType() {
                return AppType.WeatherStation;
            }

            @Override
            public String getAppSecret() {
                return "4.1.0.0";
            }
        });
    }

    private static final class TestConfiguration implements AuthConfiguration {
        private final String baseUrl;

        TestConfiguration(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        @Override public String getClientId() { return "client-id"; }
        @Override public String getClientSecret() { return "client-secret"; }
        @Override public String getUsername() { return null; }
        @Override public String getPassword() { return null; }
        @Override public String getAppVersion() { return "4.1.0.0"; }
        @Override public RefreshTokenInterface getTokenStorage() { return null; }
        @Override public String getBaseUrl() { return baseUrl; }
        @Override public String getUserAgent() { return "test-agent"; }
    }

    private static final class MemoryTokenStore implements RefreshTokenInterface {
        volatile String token;

        @Override public void clearToken() { token = null; }
        @Override public void storeToken(String token) { this.token = token; }
        @Override public String get() { return token; }
    }

    private static final class Outcome implements Listener {
        final CountDownLatch done = new CountDownLatch(1);
        volatile boolean completed;
        volatile RequestError error;

        @Override
        public void onComplete() {
            completed = true;
            done.countDown();
        }

        @Override
        public boolean onError(RequestError error, boolean fatal) {
            this.error = error;
            done.countDown();
            return true;
        }
    }

    private static void answer(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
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
}
