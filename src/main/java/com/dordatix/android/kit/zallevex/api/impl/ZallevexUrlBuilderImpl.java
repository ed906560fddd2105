/*
 * Builds station API URLs by appending fixed paths to baseUri.
 */
package com.dordatix.android.kit.zallevex.api.impl;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.dordatix.android.kit.zallevex.api.ZalleVexUrlBuilder;

import util.UriUtils;

public class ZallevexUrlBuilderImpl implements ZalleVexUrlBuilder {
    /**
     * Public and unset until assigned; it must be set before any getter is called, since
     * getModifyDeviceBuilder calls buildUpon on it and a null value throws NullPointerException.
     */
    public Uri baseUri;

    @Override
    @NonNull
    public final String getDataUrl() {
        return UriUtils.appendUriPath(baseUri, "api/gethomecoachsdata");
    }

    @Override
    @NonNull
    public final String getProfileUrl() {
        return UriUtils.appendUriPath(baseUri, "api/sethomecoachprofile");
    }

    @Override
    @NonNull
    public final String getUserUrl() {
        return UriUtils.appendUriPath(baseUri, "api/getuser");
    }

    @Override
    @NonNull
    public final Uri.Builder getModifyDeviceBuilder() {
        // Returns an open builder with api and modifydeviceparam appended as separate path
        // segments, so callers can add query parameters before build.
        return baseUri.buildUpon().appendPath("api").appendPath("modifydeviceparam");
    }
}
