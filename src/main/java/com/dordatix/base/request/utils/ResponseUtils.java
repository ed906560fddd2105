/*
 * Reads the charset parameter of the Content-Type entry and falls back to UTF-8.
 */
package com.dordatix.base.request.utils;

import java.util.HashMap;

public final class ResponseUtils {
    public static String getCharset(HashMap responseHeaders) {
        String charset = "UTF-8";
        String contentType = (String) responseHeaders.get("Content-Type");
        if (contentType != null) {
            String[] values = contentType.split(";");
            // Index 0 is the media type and is skipped. Example: "text/html; charset=ISO-8859-1"
            // yields ISO-8859-1. The header key and "charset" must match exactly, case included.
            for (int i = 1; i < values.length; i++) {
                String[] temp = values[i].trim().split("=");
                if (temp.length == 2 && temp[0].equals("charset")) {
                    return temp[1];
                }
            }
        }
        return charset;
    }
}
