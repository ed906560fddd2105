package com.dordatix.base.request.mgt.impl;

import com.dordatix.base.request.auth.AuthConfiguration;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.request.mgt.MgtClient;
import com.dordatix.base.request.mgt.MgtUrlBuilder;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.http.HttpClientListener;
import com.dordatix.utils.mapper.Mapper;

import java.util.HashMap;
import java.util.Map;

/**
 * Creates accounts through the management endpoint: the user's fields go as form parameters of
 * one POST to the address the url builder gives. A 2xx answer is a success with no body.
 */
public class MgtClientImpl implements MgtClient {
    public final HttpClient httpClient;
    public final Mapper mapper;
    public final AuthConfiguration authConfiguration;
    public final ApplicationParameters applicationParameters;
    public final MgtUrlBuilder urlBuilder;

    public MgtClientImpl(HttpClient httpClient, Mapper mapper, AuthConfiguration authConfiguration,
                         ApplicationParameters applicationParameters, MgtUrlBuilder urlBuilder) {
        this.httpClient = httpClient;
        this.mapper = mapper;
        this.authConfiguration = authConfiguration;
        this.applicationParameters = applicationParameters;
        this.urlBuilder = urlBuilder;
    }

    @Override
    public void addUser(String email, String password, String firstName, String lastName, String country,
                        Boolean optin, Boolean termsChecked, final MgtResponse<Void> response) {
        Map<String, String> params = new HashMap<>();
        params.put("mail", email);
        params.put("password", password);
        // Optional fields are left out when missing.
        if (firstName != null) {
            params.put("firstname", firstName);
        }
        if (lastName != null) {
            params.put("lastname", lastName);
        }
        if (country != null) {
            params.put("country", country);
        }
        params.put("optin", String.valueOf(Boolean.TRUE.equals(optin)));
        params.put("terms_checked", String.valueOf(Boolean.TRUE.equals(termsChecked)));
        params.put("app_type", String.valueOf(applicationParameters.getAppType()));
        httpClient.post(urlBuilder.build(), params, new HttpClientListener() {
            @Override
            public void onSuccess(int statusCode, Map<String, String> headers, byte[] data) {
                response.onSuccess(null);
            }

            @Override
            public boolean onFailure(int statusCode, Map<String, String> headers, byte[] data, Throwable error, boolean networkError) {
                String message = data != null && data.length > 0 ? new String(data) : "Account creation failed (" + statusCode + ")";
                return response.onError(new RequestError(message, error), false);
            }
        });
    }
}
