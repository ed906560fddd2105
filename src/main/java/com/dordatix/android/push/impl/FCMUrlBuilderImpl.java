/*
 * Builds the backend's add and drop push-context URLs by appending a path segment to one base URL,
 * which is parsed once at construction.
 */
package com.dordatix.android.push.impl;

import android.net.Uri;

import com.dordatix.android.push.FCMUrlBuilder;
import utils.UriUtils;

public class FCMUrlBuilderImpl implements FCMUrlBuilder {

    public final Uri uri;

    public FCMUrlBuilderImpl(String urlString) {
        uri = Uri.parse(urlString);
    }

    @Override
    public final String getUrl() {
        return UriUtils.appendUriPath(uri, "droppushcontext");
    }

    @Override
    public final String getPushUrl() {
        return UriUtils.appendUriPath(uri, "addpushcontext");
    }
}
