/*
 * Builds endpoint URLs by appending the segment api and then an endpoint name to the base URL
 * given at construction.
 */
package com.dordatix.measures.impl;

import android.net.Uri;

import com.dordatix.measures.MeasuresUrlBuilder;

public class MeasuresUrlBuilderImpl implements MeasuresUrlBuilder {
    public final Uri uri;

    public MeasuresUrlBuilderImpl(final String url) {
        // Parsed once; each getter copies it with buildUpon, so the segments land after any
        // existing base path, and /v1 becomes /v1/api/getmeasure.
        uri = Uri.parse(url);
    }

    @Override
    public final String getAppliancesMeasuresUrl() {
        return uri.buildUpon().appendPath("api").appendPath("getappliancemeasure").build().toString();
    }

    @Override
    public final String getHomeMeasureUrl() {
        return uri.buildUpon().appendPath("api").appendPath("gethomemeasure").build().toString();
    }

    @Override
    public final String getMeasuresUrl() {
        return uri.buildUpon().appendPath("api").appendPath("getmeasure").build().toString();
    }

    @Override
    public final String getRoomMeasureUrl() {
        return uri.buildUpon().appendPath("api").appendPath("getroommeasure").build().toString();
    }
}
