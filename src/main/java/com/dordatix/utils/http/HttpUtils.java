package com.dordatix.utils.http;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Helpers for HTTP answers.
 */
public final class HttpUtils {

    private HttpUtils() {
    }

    /**
     * Decodes a body in the charset named by its Content-Type header (UTF-8 when none is named).
     */
    public static String decodeBody(Map<String, String> headers, byte[] data) throws UnsupportedEncodingException {
        if (data == null) {
            return "";
        }
        return new String(data, charset(headers));
    }

    private static String charset(Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getKey() != null && "content-type".equalsIgnoreCase(header.getKey()) && header.getValue() != null) {
                    for (String part : header.getValue().split(";")) {
                        String p = part.trim();
                        if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                            return p.substring(8).replace("\"", "").trim();
                        }
                    }
                }
            }
        }
        return "UTF-8";
    }
}
