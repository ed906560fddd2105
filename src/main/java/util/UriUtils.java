package util;

import android.net.Uri;

/**
 * Builds endpoint URLs from a base URI; same rule as utils.UriUtils.
 */
public final class UriUtils {

    private UriUtils() {
    }

    public static String appendUriPath(final Uri baseUri, final String path) {
        return utils.UriUtils.appendUriPath(baseUri, path);
    }
}
