/*
 * Decodes response bodies to text using the charset named in the Content-Type header, with UTF-8
 * as the default.
 */
package com.dordatix.auth.oauth;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

final class ResponseUtils {

    public static String getCharset(HashMap<String, String> responseHeaders) {
        String charset = "UTF-8";
        String contentType = responseHeaders.get("Content-Type");
        if (contentType != null) {
            // Only segments after the first semicolon are scanned for charset=, so
            // "application/json; charset=ISO-8859-1" yields ISO-8859-1. The key match is
            // case-sensitive, and a quoted value keeps its quotes.
            String[] parts = contentType.split(";");
            for (int i = 1; i < parts.length; i++) {
                String pair = parts[i].trim();
                String[] keyValue = pair.split("=");
                if (keyValue.length == 2 && keyValue[0].equals("charset")) {
                    charset = keyValue[1];
                    break;
                }
            }
        }
        return charset;
    }

    /**
     * A null body gives an empty string, and a charset the platform does not support falls back to
     * UTF-8.
     */
    public static String decodeBody(byte[] body, HashMap<String, String> responseHeaders) {
        String responseBody;
        if (body == null) {
            responseBody = "";
        } else {
            try {
                responseBody = new String(body, getCharset(responseHeaders));
            } catch (UnsupportedEncodingException ex) {
                try {
                    responseBody = new String(body, "UTF-8");
                } catch (Exception e) {
                    responseBody = "";
                }
            }
        }
        return responseBody;
    }
}
