/*
 * Sends key-store requests through the inherited executeRequest. The constructor builds state that
 * every call shares: a JSON content-type header map, a "user" object mapper registered on the
 * shared parameters mapper, and a response mapper that copies the reply's ID field into
 * ConfigureResult.key. Each call builds a Parameters set, appends an endpoint name to
 * urlBuilder.uri, and passes all of this to executeRequest along with the caller's listener.
 * urlBuilder.uri must therefore be set before the first call.
 */
package com.dordatix.basekeystore.api;


import com.dordatix.api.ApplicationParameters;
import com.dordatix.api.GenericListener;
import com.dordatix.api.parameters.Parameters;
import com.dordatix.api.parameters.ParametersMapper;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.api.response.VoidMapper;
import com.dordatix.auth.AuthManager;
import com.dordatix.base.mapper.MapperKeys;
import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.basekeystore.keychain.mapper.SetUserDataRequestMapper;
import com.dordatix.basekeystore.keychain.models.SetUserDataRequest;
import com.dordatix.http.HttpClient;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.StockerGetter;
import com.dordatix.mapper.StockerSetter;

import java.util.HashMap;

import util.MapperUtils;

public class KeyStoreApiImpl extends BaseApiImpl implements KeyStoreApi
{
    public final KeyStoreUrlBuilder urlBuilder;
    public final ParametersMapper parametersMapper;
    /**
     * Both requests use this one map, so any change to it affects every later call.
     */
    public final HashMap<String, String> headers;
    public final ConfigureResultMapper configureResultMapper;

    public KeyStoreApiImpl(AuthManager authManager,
                           HttpClient application,
                           ApplicationParameters applicationParameters,
                           ParametersMapper parametersMapper,
                           KeyStoreUrlBuilder urlBuilder)
    {
        super(authManager, application, applicationParameters);

        this.parametersMapper = parametersMapper;
        this.urlBuilder = urlBuilder;
        headers = new HashMap<String, String>();
        headers.put("Content-Type", "application/json; charset=utf-8");
        // The "user" name matches the name setUserData uses in putObject, so that request object
        // can be serialized by SetUserDataRequestMapper.
        parametersMapper.register("user", new SetUserDataRequestMapper());

        configureResultMapper = new ConfigureResultMapper(ConfigureResult.class);
        // The reply value under MapperKeys.ID is written to ConfigureResult.key and read back from
        // it.
        configureResultMapper.register
                (
                        MapperKeys.ID,
                        (StockerSetter<ConfigureResult, String>) (result, key) -> result.key = key,
                        (StockerGetter<ConfigureResult, String>) result -> result.key
                );
    }

    @Override
    public final void configure(String publicKey, String signingKey, String secret, String desc,
                                GenericListener<GenericResponse<ConfigureResult>> listener)
    {
        // When all four inputs are null, no request is sent and the listener gets success at once
        // with a new, unfilled GenericResponse.
        if(publicKey == null && signingKey == null && secret == null && desc == null)
        {
            Logger.log("All parameters are null.");
            listener.onSuccess(new GenericResponse<ConfigureResult>());
        }
        else
        {
            // putString takes the value first and the field name second.
            Parameters parameters = new Parameters();
            parameters.putString(publicKey, "public_key");
            parameters.putString(signingKey, "signing_key");
            parameters.putString(secret, "s");
            parameters.putString(desc, "description");

            // urlBuilder.uri is read on every call, so a change to it applies from the next
            // request on.
            executeRequest(MapperUtils.appendUriPath(urlBuilder.uri, "updatesession"),
                    headers, this.parametersMapper, parameters,
                    this.configureResultMapper, listener);
        }
    }

    @Override
    public final void setUserData(SetUserDataRequest request, GenericListener<GenericResponse<Object>> listener)
    {
        Parameters parameters = new Parameters();
        parameters.putObject(request, "user");

        // VoidMapper.INSTANCE is passed for the reply instead of a model mapper.
        executeRequest(MapperUtils.appendUriPath(urlBuilder.uri, "setuserdata"), headers, this.parametersMapper, parameters,
                VoidMapper.INSTANCE, listener);
    }
}
