/*
 * Extracts the charset from a Content-Type header, defaulting to UTF-8. For "application/json;
 * charset=UTF-16", the part after ";" is trimmed to "charset=UTF-16" and split on "=", giving
 * "UTF-16".
 */
package com.dordatix.device.impl;

import java.util.HashMap;

final class ResponseUtils {
    public static String getCharset(HashMap<String, String> headers) {
        String contentType = headers.get("Content-Type");
        if (contentType != null) {
            String[] parts = contentType.split(";");
            // Starts at 1 to skip the media type; the header key and "charset" match
            // case-sensitively, so "Charset=..." falls through to UTF-8.
            for (int i = 1; i < parts.length; i++) {
                String[] tuple = parts[i].trim().split("=");
                if (tuple.length == 2 && tuple[0].equals("charset")) {
                    return tuple[1];
                }
            }
        }
        return "UTF-8";
    }
}
