/*
 * Builds the HTTP client from a fresh builder. It sets a user agent built from the app name plus a
 * fixed id and string, and in debuggable builds it adds a logging interceptor and the builder's
 * debug mode.
 */
package com.dordatix.base.kit.core;

import android.content.Context;

import com.dordatix.base.kit.App;
import com.dordatix.http.HttpClient;
import com.dordatix.http.impl.HttpClientImpl;
import com.dordatix.http.impl.LogInterceptor;
import com.dordatix.http.impl.SSLTrustManager;
import com.dordatix.http.utils.UserAgentUtils;
import com.dordatix.logger.Logger;

import java.net.URI;
import java.net.URISyntaxException;

public final class KitModule_HttpClientFactory {
    public static HttpClientImpl createHttpClient(final KitModule instance, final Context context, final App app, final SSLTrustManager sslTrustManager) {
        final HttpClient.Builder builder = HttpClientImpl.createBuilder();
        builder.setUserAgent(UserAgentUtils.buildUserAgent(app.getAppName(), 1681401000, "4.1.0.0"));
        if (sslTrustManager != null) {
            String host;
            try {
                // A malformed base URL is logged and leaves host null instead of failing client
                // creation.
                host = new URI(app.getBaseUrl()).getHost();
            } catch (URISyntaxException e) {
                Logger.logException(e);
                host = null;
            }
            if (host != null) {
                Logger.warn("No trust manager provided by the HTTP library");
            }
        }
        // Reads the flag cached on App after its first computation, so repeated client creation
        // does not query ApplicationInfo again.
        if (app.isDebuggable(context)) {
            builder.addInterceptor(new LogInterceptor());
            builder.enableDebug();
        }
        return builder.build();
    }
}
