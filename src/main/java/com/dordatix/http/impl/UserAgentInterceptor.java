/*
 * Adds a User-Agent header, using the value given at construction, to any request that has no such
 * key. It then passes the request on through the chain and returns the response unchanged.
 */
package com.dordatix.http.impl;

import com.dordatix.http.HttpInterceptor;
import com.dordatix.http.HttpRequest;
import com.dordatix.http.HttpResponse;

/**
 * Sets the User-Agent header on the outgoing requests that do not have one yet.
 */
public class UserAgentInterceptor implements HttpInterceptor {

    public final String userAgent;

    public UserAgentInterceptor(String agent) {
        userAgent = agent;
    }

    @Override
    public final HttpResponse intercept(HttpInterceptor.Chain chain) {
        // Needs a RequestInterceptor.RequestChain; any other Chain implementation fails this cast.
        RequestInterceptor.RequestChain requestChain = (RequestInterceptor.RequestChain) chain;
        HttpRequest request = requestChain.request();

        if(request.headers == null || !request.headers.containsKey("User-Agent")) {
            request.addHeader("User-Agent", userAgent);
        }

        HttpResponse response = requestChain.proceed(request);

        return response;
    }
}
