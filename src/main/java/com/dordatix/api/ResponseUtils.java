/*
 * Extracts the charset parameter from a Content-Type header and defaults to UTF-8 when none is
 * found.
 */
package com.dordatix.api;

import java.util.HashMap;

final class ResponseUtils {
    public static String getCharset(HashMap<String, String> headers) {
        String result = null;
        // The header map must not be null, and the lookup is case-sensitive, so only the exact key
        // Content-Type is read.
        String contentTypeHeader = headers.get("Content-Type");
        if (contentTypeHeader != null) {
            String[] contentTypeHeaderSplit = contentTypeHeader.split(";");
            if (contentTypeHeaderSplit.length > 1) {
                for (int i = 1; i < contentTypeHeaderSplit.length; i++) {
                    String charsetHeader = contentTypeHeaderSplit[i].trim();
                    String[] charsetHeaderSplit = charsetHeader.split("=");
                    // For example, text/html; charset=ISO-8859-1 yields ISO-8859-1, while a
                    // parameter named Charset or a missing charset gives UTF-8.
                    if (charsetHeaderSplit.length == 2 && charsetHeaderSplit[0].equals("charset")) {
                        result = charsetHeaderSplit[1];
                        break;
                    }
                }
            }
        }
        return result == null ? "UTF-8" : result;
    }
}
