/*
 * Sends the user's acceptance of the privacy policy and terms of use as an authenticated request
 * to the "registeruserconsent" path under the URL builder's apiUri. The result is only logged, so
 * callers get no success or failure signal.
 */
package com.dordatix.legals;

import com.dordatix.base.request.GenericListener;
import com.dordatix.base.request.GenericResponse;
import com.dordatix.base.request.api.AuthManager;
import com.dordatix.base.request.api.impl.BaseApiImpl;
import com.dordatix.base.request.error.RequestError;
import com.dordatix.base.tools.ApplicationParameters;
import com.dordatix.logger.Logger;
import com.dordatix.utils.http.HttpClient;
import com.dordatix.utils.mapper.Mapper;
import com.dordatix.utils.mapper.TypeReference;

import java.util.HashMap;
import java.util.Map;

public class LegalsApi extends BaseApiImpl {
    /**
     * Kept with its concrete type so apiUri can be reached; the base class receives the same
     * instance.
     */
    public final LegalsUrlBuilder urlBuilder;

    public LegalsApi(final LegalsUrlBuilder urlBuilder,
                     AuthManager authManager,
                     HttpClient httpClient,
                     Mapper mapper,
                     ApplicationParameters applicationParameters) {
        super(urlBuilder, authManager, httpClient, mapper, applicationParameters);
        this.urlBuilder = urlBuilder;
    }

    public void acceptConsent() {
        Map<String, Object> params = new HashMap<>();
        params.put("access_token", authManager.getAccessToken());

        params.put("privacy_policy", true);
        params.put("terms_of_use", true);

        String endPoint = urlBuilder.apiUri.buildUpon().appendPath("registeruserconsent").build().toString();

        GenericListener<GenericResponse<String>> listener = new GenericListener<GenericResponse<String>>() {
            @Override
            public boolean onError(RequestError requestError, boolean isFatal) {
                Logger.instance.log("Consent validation failed from a native call.", new Object[0]);
                return false;
            }

            @Override
            public void onResponse(GenericResponse stringGenericResponse) {
                Logger.instance.log("Consent accepted from a native call.", new Object[0]);
            }
        };

        sendAuthRequest(endPoint, params, listener, new TypeReference<GenericResponse<String>>() {});
    }
}
