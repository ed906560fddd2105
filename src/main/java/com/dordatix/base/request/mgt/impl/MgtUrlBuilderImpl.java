/*
 * Builds the add-user endpoint URL by appending one path segment to the base Uri given at
 * construction.
 */
package com.dordatix.base.request.mgt.impl;

import android.net.Uri;

import com.dordatix.base.request.mgt.MgtUrlBuilder;

public class MgtUrlBuilderImpl implements MgtUrlBuilder
{
    // #################### VARIABLES #################### //

    public Uri uri;

    /**
     * Constructor
     * @param uri the base url
     */
    public MgtUrlBuilderImpl(Uri uri)
    {
        this.uri = uri;
    }

    // #################### ALL #################### //

    @Override
    public final String build()
    {
        // buildUpon starts a new builder from the immutable base Uri, so repeated calls return the
        // same result, e.g. a base path a/b becomes a/b/adduser.
        return uri.buildUpon()
                .appendPath("adduser")
                .toString();
    }
}
