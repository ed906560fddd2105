/*
 * Adapts a DeviceResponse to the GenericListener that sendRequest expects. Errors are passed on,
 * and only the callback's answer is returned, so the shouldRetry argument does not affect the
 * result. On success the callback gets the body field of the GenericResponse.
 */
package com.dordatix.device.impl;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.device.DeviceClient;

class DeviceResponseListener implements GenericListener {
    public final DeviceClient.DeviceResponse listener;

    public DeviceResponseListener(DeviceClient.DeviceResponse deviceResponse) {
        this.listener = deviceResponse;
    }

    @Override
    public final boolean onError(RequestError error, boolean shouldRetry) {
        return this.listener.onError(error);
    }

    @Override
    public final void onSuccess(Object obj) {
        GenericResponse response = (GenericResponse) obj;
        if (this.listener != null) {
            this.listener.onSuccess(response.body);
        }
    }
}
