/*
 * Sends account requests through the inherited executeRequest. Each URL is built from the base URI
 * in AccountUrlBuilderImpl. Every request uses a fixed JSON content-type header and the injected
 * ParametersMapper. The one request shown, the credentials check, maps its response body to Void.
 */
package com.dordatix.base.accountapi.impl;

import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.GenericListener;
import com.dordatix.api.parameters.Parameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.api.response.VoidMapper;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.http.HttpClient;

import java.util.HashMap;

public class AccountApiImpl extends BaseApiImpl {
    public final AccountUrlBuilderImpl urlBuilder;
    public final ParametersMapper parametersMapper;
    /**
     * Built once in the constructor and passed with every request from this instance.
     */
    public final HashMap headers;

    public AccountApiImpl(AuthManager authManager, HttpClient client, ApplicationParameters parameters, AccountUrlBuilderImpl accountUrlBuilderImpl, ParametersMapper parametersMapper) {
        super(authManager, client, parameters);
        this.urlBuilder = accountUrlBuilderImpl;
        this.parametersMapper = parametersMapper;
        headers = new HashMap();
        headers.put("Content-Type", "application/json; charset=utf-8");
    }

    /**
     * Checks the signed-in user's password against base URI + /api/checkcredentials. The body is
     * discarded; the listener, which holds the e-mail and password, acts on success or failure.
     */
    @SuppressWarnings("unchecked")
    public final void checkCredentials(String email, String password, GenericListener<? extends GenericResponse<?>> listener) {
        // Only the password goes into the body; the email argument is not read here.
        Parameters parameters = new Parameters();
        parameters.add(password, "password");
        // urlBuilder.uri must be set before this call; the URL is that base URI with
        // /api/checkcredentials appended.
        String url = urlBuilder.uri.buildUpon().appendPath("api").appendPath("checkcredentials").build().toString();
        // The double cast is unchecked, so the listener is passed on as a Void-response listener
        // whatever its declared type argument.
        executeRequest(url, headers, parametersMapper, parameters, VoidMapper.INSTANCE, (GenericListener<GenericResponse<Void>>) (GenericListener) listener);
    }
}
