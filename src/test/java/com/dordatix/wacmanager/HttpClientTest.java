package com.dordatix.wacmanager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import okio.Okio;

/**
 * The accessory's HTTP exchange: a request with a body says its length, and a response is read
 * back with its status and body.
 */
public class HttpClientTest {

    @Test
    public void requestCarriesItsBodyLength() throws Exception {
        HttpHeaders headers = new HttpHeaders();
        byte[] body = {1, 2, 3, 4, 5};
        String request = new String(HttpClient.buildRequest("/config", headers, body), StandardCharsets.ISO_8859_1);
        assertTrue(request, request.startsWith("POST /config HTTP/1.1\r\n"));
        assertTrue(request, request.contains("Content-Length: 5"));
        assertEquals(5, headers.contentLength());
    }

    @Test
    public void readsStatusAndBody() throws Exception {
        byte[] raw = "HTTP/1.1 200 OK\r\nContent-Length: 3\r\n\r\nabc".getBytes(StandardCharsets.ISO_8859_1);
        HttpResponse response = HttpClient.readResponse(Okio.source(new ByteArrayInputStream(raw)));
        assertTrue(response.isSuccessful());
        assertEquals(200, response.statusLine.code);
        assertArrayEquals("abc".getBytes(StandardCharsets.ISO_8859_1), response.body);
    }

    @Test
    public void readsTheBodyOfALowerCaseLengthHeader() throws Exception {
        byte[] raw = "HTTP/1.1 200 OK\r\ncontent-length: 3\r\n\r\nabc".getBytes(StandardCharsets.ISO_8859_1);
        HttpResponse response = HttpClient.readResponse(Okio.source(new ByteArrayInputStream(raw)));
        assertArrayEquals("abc".getBytes(StandardCharsets.ISO_8859_1), response.body);
    }
}
