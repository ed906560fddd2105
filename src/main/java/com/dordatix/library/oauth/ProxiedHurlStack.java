/*
 * HurlStack that opens each URL with Proxy.NO_PROXY, so any system proxy setting is bypassed.
 * Passing null to the superclass means URLs are not rewritten.
 */
package com.dordatix.library.oauth;

import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

class ProxiedHurlStack extends HurlStack {

    public ProxiedHurlStack() {
        super(null);
    }

    @Override
    public HttpURLConnection createConnection(URL url) throws IOException {
        HttpURLConnection connection;
        connection = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY);
        return connection;
    }
}
