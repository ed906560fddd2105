/*
 * Obtains a device API token. It reads three required values, the device client, the MAC address
 * and the device secret, and one optional login protocol version. It then sends one request whose
 * callback stores the returned string under DEVICE_API_TOKEN and calls done. On failure the
 * callback logs a warning, records a RequestInstallError with code 22 for display and raises
 * PelbeRioException. The version chooses the call: when it is absent rename is used, and when it
 * is present updateSetting receives it.
 */
package com.dordatix.installer.request.android.block.deviceapi;

import com.dordatix.api.error.RequestError;
import com.dordatix.device.DeviceClient;
import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.installer.request.android.interruption.RequestInstallError;
import com.dordatix.installer.request.android.interruption.exception.PelbeRioException;
import com.dordatix.installer.request.android.parameters.RequestParameters;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;

public class DeviceLogin extends Block {

    public DeviceLogin() {
        addOutput(RequestParameters.DEVICE_CLIENT_API);
        addOutput(SharedParameters.deviceMacAddress);
        addOutput(SharedParameters.netcomDeviceSecret);
        addInput(RequestParameters.DEVICE_API_TOKEN);
    }

    @Override
    public final void execute() {

        DeviceClient deviceClient = getRequiredParameter(RequestParameters.DEVICE_CLIENT_API);
        String macAddress = getRequiredParameter(SharedParameters.deviceMacAddress);
        String deviceSecret = getRequiredParameter(SharedParameters.netcomDeviceSecret);

        // getParameter is used here instead of getRequiredParameter because the version is
        // optional, and null selects the rename path below.
        Integer deviceProtocolVersion = getParameter(SharedParameters.deviceLoginProtocolVersion);

        DeviceClient.DeviceResponse<String> callback = new DeviceClient.DeviceResponse<String>() {
            @Override
            public final void onSuccess(String s) {
                setParameter(RequestParameters.DEVICE_API_TOKEN, s);
                done();
            }

            @Override
            public final boolean onError(RequestError requestError) {
                Logger.warn("Could not login the device : " + requestError.message);
                DeviceLogin deviceLogin = DeviceLogin.this;
                // The error is recorded first and the workflow is interrupted after it; done is
                // never called on this path.
                deviceLogin.setParameter(ShowPelbeRioError.errorParameter, new RequestInstallError(22, "DeviceLogin could not login the device"));
                deviceLogin.context.raise(new PelbeRioException());

                return true;
            }
        };

        // For example, with no stored version the request goes through rename; with a stored 2 it
        // goes through updateSetting with 2.
        if (deviceProtocolVersion == null) {
            deviceClient.rename(macAddress, deviceSecret, callback);
        } else {
            deviceClient.updateSetting(macAddress, deviceSecret, deviceProtocolVersion, callback);
        }
    }
}
