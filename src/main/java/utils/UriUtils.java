package utils;

import android.net.Uri;

/**
 * Builds endpoint URLs from a base URI.
 */
public final class UriUtils {

    private UriUtils() {
    }

    /**
     * Appends an already encoded path (one or more segments, e.g. "api/getuser") to the base URI
     * and returns the whole URL as a string. The base's query, if any, is kept.
     */
    public static String appendUriPath(final Uri baseUri, final String path) {
        return baseUri.buildUpon().appendEncodedPath(path).build().toString();
    }
}
