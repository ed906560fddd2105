package com.dordatix.api;

import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.http.HttpClientListener;
import com.dordatix.logger.Logger;
import com.dordatix.mapper.ValueMapper;

import java.io.IOException;
import java.util.HashMap;

class BaseClient$1 implements HttpClientListener {
    public final BaseClient client;
    public final ValueMapper mapper;
    public final GenericListener listener;

    public BaseClient$1(BaseClient client, ValueMapper mapper, GenericListener listener) {
        this.client = client;
        this.mapper = mapper;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(int statusCode, HashMap responseHeaders, byte[] response) {
        ValueMapper mapper = this.mapper;
        GenericListener<GenericResponse> listener = this.listener;
        // A parse failure, or an exception thrown by the listener's own onSuccess, is reported
        // through onError.
        try {
            GenericResponse container = BaseClient.parseResponse(response, responseHeaders, mapper);

            listener.onSuccess(container);

        } catch (Exception e) {
            Logger.exception(e);
            RequestError errorResponse = new RequestError(e);

            Logger.error("exception:" + errorResponse);
            listener.onError(errorResponse, false);
        }
    }

    @Override
    public final boolean onFailure(int statusCode, HashMap responseHeaders, byte[] response, IOException exception, boolean wasCancelled) {
        RequestError errorResponse = BaseClient.buildRequestError(responseHeaders, statusCode, response, mapper, exception);

        Logger.warn("exception:" + errorResponse);
        // The listener always receives wasCancelled as false, and this method returns false,
        // whatever the client passed.
        listener.onError(errorResponse, false);
        return false;
    }
}
