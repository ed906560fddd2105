/*
 * Derives two addresses from the app's base URL, one ending in /api/ and one in /syncapi/v1/, and
 * puts them on a new URL builder as its API and gateway URIs. The API address is also passed to
 * the constructor.
 */
package com.dordatix.base.kit.core;

import android.net.Uri;

import com.dordatix.base.kit.App;
import com.dordatix.base.request.api.impl.UrlBuilderImpl;
import com.dordatix.measures.home.response.MultiTypeAccessor;

public final class KitModule_UrlBuilderFactory {
    public static UrlBuilderImpl provideUrlBuilder(final KitModule instance, final App app) {
        final String baseUrl = app.getBaseUrl();
        final String apiUrl = MultiTypeAccessor.concat(baseUrl, "/api/");
        final String syncApiUrl = MultiTypeAccessor.concat(baseUrl, "/syncapi/v1/");
        final UrlBuilderImpl urlBuilder = new UrlBuilderImpl(Uri.parse(apiUrl));
        urlBuilder.apiUri = Uri.parse(apiUrl);
        urlBuilder.gatewayUri = Uri.parse(syncApiUrl);
        return urlBuilder;
    }
}
