/*
 * Static string helpers: picking a charset from HTTP-style headers and decoding bytes with it,
 * joining values, a null-or-empty check and a Fahrenheit-to-Celsius conversion.
 */
package com.dordatix.sign;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

public final class RegexUtils {

    /**
     * Looks up the exact key Content-Type, skips its first segment (the media type) and returns
     * the value of the first parameter written exactly as charset=value, otherwise UTF-8. For
     * "text/html; charset=ISO-8859-1" it returns ISO-8859-1.
     */
    public static String getCharset(Map<String, String> headers) {
        String charset = "UTF-8";
        String contentTypeKey = "Content-Type";

        String contentType = headers.get(contentTypeKey);
        if (contentType != null) {
            String[] params = contentType.split(";");
            for (int i = 1; i < params.length; i++) {
                String[] pair = params[i].trim().split("=");
                if (pair.length == 2) {
                    if (pair[0].equals("charset")) {
                        charset = pair[1];
                        break;
                    }
                }
            }
        }

        return charset;
    }

    public static String decodeBytes(byte[] bytes, Map<String, String> headers) {
        if (bytes == null) {
            return "";
        }

        String decoded;
        try {
            decoded = new String(bytes, getCharset(headers));
        } catch (UnsupportedEncodingException e) {
            try {
                decoded = new String(bytes, "UTF-8");
            } catch (Exception e1) {
                decoded = "";
            }
        }

        return decoded;
    }

    /**
     * Joins the string forms of the elements of source, separated by delim.
     */
    public static <T> String join(Iterable<T> source, String delim) {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<T> iter = source.iterator();
        // An empty iterable yields an empty string; only the first element is appended without a
        // leading delimiter, so [1,2,3] with "," gives 1,2,3.
        if (iter.hasNext()) {
            stringBuilder.append(iter.next().toString());
        }
        while (iter.hasNext()) {
            stringBuilder.append(delim);
            stringBuilder.append(iter.next().toString());
        }
        return stringBuilder.toString();
    }

    public static boolean isEmptyOrNull(String string) {
        // The literal text "null" also counts as empty.
        return string == null || string.isEmpty() || string.equals("null");
    }

    public static float toCelsius(float fahrenheit) {
        // Using 9.0f keeps the division in float, since 5/9 in ints is 0; for example, 212 gives
        // 180 times about 0.5556, which is about 100.
        return (fahrenheit - 32) * (5 / 9.0f);
    }

}
