/*
 * Receives the raw HTTP outcome of the token request and reports it to one DeviceResponse. On
 * success the body is parsed by DeviceClientImpl.parseBody with the OAuth mapper, and the result
 * goes to onSuccess. On failure the headers, code, body and exception are turned into a
 * RequestError for onError.
 */
package com.dordatix.device.impl;

import com.dordatix.api.BaseClient;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.VoidMapper;
import com.dordatix.device.DeviceClient;
import com.dordatix.http.HttpClientListener;
import com.dordatix.logger.Logger;

import java.io.IOException;
import java.util.HashMap;

class OauthTokenHttpListener implements HttpClientListener {
    public final DeviceClientImpl client;
    public final OauthDeviceResponseMapper oauthDeviceResponseMapper;
    public final DeviceClient.DeviceResponse response;

    public OauthTokenHttpListener(DeviceClientImpl deviceClientImpl, OauthDeviceResponseMapper oauthDeviceResponseMapper, DeviceClient.DeviceResponse deviceResponse) {
        this.client = deviceClientImpl;
        this.oauthDeviceResponseMapper = oauthDeviceResponseMapper;
        this.response = deviceResponse;
    }

    @Override
    public final void onSuccess(int code, HashMap headers, byte[] body) {
        DeviceClient.DeviceResponse listener = this.response;
        try {
            // Any exception in this block, including one thrown by the callback's own onSuccess,
            // is logged and reported through onError instead.
            Object parseBody = DeviceClientImpl.parseBody(this.client, body, headers, this.oauthDeviceResponseMapper);
            listener.onSuccess(parseBody);
        } catch (Exception e) {
            Logger.logException(e);
            RequestError error = new RequestError(e);
            Logger.log("exception:" + error);
            listener.onError(error);
        }
    }

    @Override
    public final boolean onFailure(int code, HashMap headers, byte[] body, IOException ex, boolean canRetry) {
        RequestError error = BaseClient.buildRequestError(headers, code, body, VoidMapper.INSTANCE, ex);
        Logger.log("exception:" + error);
        this.response.onError(error);
        // Returns false whatever canRetry says; the callback has already been given the error by
        // then.
        return false;
    }
}
