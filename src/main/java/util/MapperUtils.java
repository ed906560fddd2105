package util;

import android.net.Uri;

/**
 * URL helper of the keystore API; same rule as utils.UriUtils.
 */
public final class MapperUtils {

    private MapperUtils() {
    }

    public static String appendUriPath(final Uri baseUri, final String path) {
        return utils.UriUtils.appendUriPath(baseUri, path);
    }
}
