/*
 * Logs each request and its response at verbose level as they pass through the interceptor chain:
 * the URL and body size, every header except Authorization, and the body as text when a charset is
 * found in Content-Type. It then passes the request on through the chain and measures the time
 * around that call. The response is logged the same way, with a gzip body unzipped first, but only
 * for display. The response is returned unchanged, so later interceptors and callers see what they
 * would have seen without it.
 */
package com.dordatix.http.impl;

import com.dordatix.http.HttpInterceptor;
import com.dordatix.http.HttpRequest;
import com.dordatix.http.HttpResponse;
import com.dordatix.logger.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

/**
 * Logs requests and responses, leaving out the Authorization header.
 */
public class LogInterceptor implements HttpInterceptor {

    /**
     * Captures everything after "charset=" up to the end of the input, so for "text/plain;
     * charset=UTF-8" group 2 is "UTF-8"; any parameter after the charset would be captured along
     * with it.
     */
    public static final java.util.regex.Pattern charsetPattern = java.util.regex.Pattern.compile("(charset=)(.*?)(\\z)");

    @Override
    public final HttpResponse intercept(HttpInterceptor.Chain chain) {

        // The chain must be a RequestInterceptor.RequestChain; any other Chain implementation
        // makes this cast throw ClassCastException.
        RequestInterceptor.RequestChain requestChain = (RequestInterceptor.RequestChain) chain;
        HttpRequest request = requestChain.request();

        // Taken before the request is logged, so the reported time includes that logging as well
        // as the rest of the chain.
        long t1 = System.nanoTime();

        int requestBodyLength = (request.body == null ? 0 : request.body.length);
        Logger.verbose("Sending request %s - body: %s bytes", request.url, requestBodyLength);

        //request headers
        if (request.headers != null) {
            java.util.Set<java.util.Map.Entry<String, String>> entries = request.headers.entrySet();
            for (java.util.Map.Entry<String, String> entry : entries) {
                // The key "Authorization", in any letter case, is left out; every other header is
                // logged with its value.
                if (!"Authorization".equalsIgnoreCase(entry.getKey())) {
                    Logger.verbose("%s = %s", entry.getKey(), entry.getValue());
                }
            }
        }

        // Stays null unless Content-Type names a charset; without one the request body is not
        // logged as text.
        String charset = null;

        //request body
        if (request.body != null && request.body.length > 0) {

            if(request.headers != null){
                String contentType = request.headers.get("Content-Type");
                if (contentType != null) {

                    java.util.regex.Matcher m = charsetPattern.matcher(contentType);
                    if(m.find()) {
                        charset = m.group(2);
                    }
                }
            }

            // A charset name unknown to the platform makes Charset.forName throw, and the empty
            // catch swallows it so logging cannot stop the request.
            if(charset != null) {
                try {
                    String decompressedResponseBody = new String(request.body, Charset.forName(charset));
                    Logger.verbose("body: %s", decompressedResponseBody);
                } catch (Exception e) {
                }
            }
        }

        //response
        HttpResponse response = requestChain.proceed(request);

        // Taken after proceed returns, so the elapsed time covers everything the rest of the chain
        // did.
        long t2 = System.nanoTime();

        int responseBodyLength = (response.body == null ? 0 : response.body.length);
        // Nanoseconds divided by 1e6 give milliseconds; for example 2,500,000 ns is logged as
        // 2.5ms.
        double timeElapsed = (t2 - t1) / 1e6;
        // Logs the URL of the request stored on the response, which can differ from the local
        // request if a later interceptor passed on another one.
        Logger.verbose("Received response for %s with code %d in %.1fms\nbody: %s bytes", response.request.url, response.statusCode, timeElapsed, responseBodyLength);
        //response headers

        charset = null;

        // Unlike the request side, the response headers are not null-checked, so the response must
        // carry a headers map.
        java.util.Set<java.util.Map.Entry<String, String>> entries = response.headers.entrySet();
        for (java.util.Map.Entry<String, String> entry : entries) {
            if (!"Authorization".equalsIgnoreCase(entry.getKey())) {
                Logger.verbose("%s = %s", entry.getKey(), entry.getValue());
            }
        }

        //response body
        if (response.body != null && response.body.length > 0 ) {

            String contentType = response.headers.get("Content-Type");
            if (contentType != null) {

                java.util.regex.Matcher m = charsetPattern.matcher(contentType);
                if(m.find()) {
                    charset = m.group(2);
                }
            }

            // Starts as the raw body; only this local copy is unzipped, while response.body keeps
            // the bytes as received.
            byte[] decompressedResponseBody = response.body;
            String contentEncoding = response.headers.get("Content-Encoding");
            // contains matches "gzip" anywhere in the value, including inside a list of several
            // encodings.
            if (contentEncoding != null && contentEncoding.contains("gzip")) {
                try {
                    ByteArrayInputStream bais = new ByteArrayInputStream(decompressedResponseBody);
                    GZIPInputStream gzipIn = new GZIPInputStream(bais);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    byte[] buffer = new byte[1024];
                    int read = -1;
                    // Reads at most 1024 bytes per pass and stops when read returns 0 or -1.
                    while((read = gzipIn.read(buffer)) > 0) {
                        baos.write(buffer, 0, read);
                    }

                    decompressedResponseBody = baos.toByteArray();

                    baos.close();
                    gzipIn.close();
                    bais.close();
                } catch (IOException e) {
                    // An IOException, such as from a corrupt gzip body, leaves intercept
                    // unchecked, so the response is not returned to the caller.
                    throw sneakyThrow(e);
                }

            }

            if(charset != null) {
                try {
                    String responseBodyString = new String(decompressedResponseBody, Charset.forName(charset));
                    Logger.verbose("body: %s", responseBodyString);
                } catch (Exception e) {
                    // Unlike a request-body decoding failure, which is silently ignored, a failure
                    // here is logged as an error.
                    Logger.error(e);
                }
            }

        }

        return response;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the checked exception is thrown as
        // it is; the RuntimeException return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
