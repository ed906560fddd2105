/*
 * Builds the request URL by appending the path segment adduser to the base uri, which must be set
 * before buildUrl is called.
 */
package com.dordatix.mgt.impl;

import android.net.Uri;

import com.dordatix.mgt.MgtUrlBuilder;

public class MgtUrlBuilderImpl implements MgtUrlBuilder {

    public Uri uri;

    @Override
    public final String buildUrl() {
        return uri.buildUpon().appendPath("adduser").toString();
    }
}
