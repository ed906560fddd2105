package com.dordatix.utils.tools;

import java.util.Collection;

/**
 * String helpers.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** @return true when the text is null or has no characters. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** @return the items joined with commas, as list parameters of the API are sent ("a,b,c"). */
    public static String join(Collection<?> items) {
        StringBuilder builder = new StringBuilder();
        for (Object item : items) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(item);
        }
        return builder.toString();
    }
}
