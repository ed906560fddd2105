/*
 * Implements addUser by flattening the account fields, opt-in flags and app credentials into one
 * string map. It hands that map, with the URL from urlBuilder, to the inherited sendRequest. The
 * public fields urlBuilder, auth and appParameters must all be assigned before addUser runs, since
 * each is dereferenced there. An anonymous listener turns the request outcome back into calls on
 * the caller's MgtResponse.
 */
package com.dordatix.mgt.impl;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.BaseClient;
import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.api.response.VoidMapper;
import com.dordatix.auth.AuthConfiguration;
import com.dordatix.http.HttpClient;
import com.dordatix.mgt.MgtClient;
import com.dordatix.mgt.MgtUrlBuilder;
import com.google.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Map;

public class MgtClientImpl extends BaseClient implements MgtClient {

    public MgtClientImpl(HttpClient httpClient) {
        super(httpClient);
    }

    public MgtUrlBuilder urlBuilder;
    public AuthConfiguration auth;
    public ApplicationParameters appParameters;

    @Override
    public final void addUser(final String mail, final String password, final String lang, final String regLocale, final String country, final ImmutableMap<String, Boolean> optin, final MgtResponse<Void> response) {
        final HashMap<String, String> params = new HashMap<String, String>();
        params.put("mail", mail);
        params.put("password", password);
        params.put("lang", lang);
        params.put("reg_locale", regLocale);
        params.put("country", country);
        // Each opt-in flag becomes a "true"/"false" string under its own key; a null flag value
        // throws a NullPointerException here.
        for (final String key : optin.keySet()) {
            params.put(key, optin.get(key).toString());
        }
        // The credential and app entries are put after the opt-ins, so they overwrite any opt-in
        // that uses the same key.
        params.put("mgtkey", auth.getPassword());
        params.put("app_version", appParameters.getAppSecret());
        // user_prefix is sent only when a client id exists; otherwise the key is absent, not
        // empty.
        if (auth.getClientId() != null) {
            params.put("user_prefix", auth.getClientId());
        }
        params.put("app_type", appParameters.getAppType().apiValue);
        sendRequest(urlBuilder.buildUrl(), params, VoidMapper.INSTANCE, new GenericListener<GenericResponse<Void>>() {
            @Override
            public final boolean onError(RequestError error, boolean firstAttempt) {
                // Passes the caller's boolean straight back, so MgtResponse alone decides what the
                // request layer does after this error.
                return response.handleError(error, firstAttempt);
            }

            @Override
            public final void onSuccess(GenericResponse<Void> request) {
                response.onResponse(request.body);
            }
        });
    }
}
