/*
 * Connects to the first device in a list that a kit in the manager accepts, trying the devices one
 * at a time. execute() copies the input device list into pendingDevices and starts with its head.
 * connectDevice() picks the first kit that supports the device, opens a channel and publishes the
 * resulting service as a parameter. A listener built for each attempt drives the rest. onConnect
 * sends a success event and finishes the block, error code -1 retries the same device, other
 * errors move on to the next pending device, and once the list is empty the error is sent and
 * raised. cancel() disconnects any service held.
 */
package com.dordatix.installer.netcom.android.block;

import com.dordatix.installer.analytic.NetatlyticsBuilder;
import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.data.InstallerInfo;
import com.dordatix.installer.netcom.android.NetcomInstallStep;
import com.dordatix.installer.netcom.android.interruption.NetcomInstallError;
import com.dordatix.installer.netcom.android.interruption.exception.NetcomInstallException;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomDevice;
import com.dordatix.netcom.NetcomKit;
import com.dordatix.netcom.NetcomManager;
import com.dordatix.netcom.NetcomService;
import com.dordatix.workflow.context.BaseContext;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class NetcomConnect extends NetcomBlock {

    /**
     * Upper bound on -1 retries. A negative constructor value is clamped to 0, so a -1 error then
     * falls straight through to the next device.
     */
    public final int maxRetries;
    /**
     * Number of -1 retries already spent. execute() resets it, and moving to another device does
     * not, so one budget covers the whole device list within a run.
     */
    public int retryCount;

    /**
     * Devices not tried yet. Each failed device takes the next head with poll().
     */
    public LinkedList<NetcomDevice> pendingDevices;
    public NetcomService service;
    public NetcomManager manager;

    public NetcomConnect(int maxRetries) {
        // Example: -2 becomes 0 and 3 stays 3.
        this.maxRetries = maxRetries >= 0 ? maxRetries : 0;

        addOutput(NetcomParameters.netcomManager);
        addOutput(NetcomParameters.netcomDevices);
        addInput(NetcomParameters.netcomService);
    }

    /**
     * Stores a NetcomInstallError under the error-screen parameter, with code 7 for TIMEOUT and 8
     * otherwise. It then raises NetcomInstallException through the block's context, setting the
     * parameter before the raise.
     */
    public static void reportError(NetcomConnect connect, Error error) {

        switch (error) {
            case TIMEOUT:
                connect.setParameter(ShowPelbeRioError.errorParameter, new NetcomInstallError(7,
                        "NetcomConnect request timeout"));
                break;

            case ERROR:
                connect.setParameter(ShowPelbeRioError.errorParameter, new NetcomInstallError(8,
                        "NetcomConnect Netcom error"));
                break;

            default:
                connect.setParameter(ShowPelbeRioError.errorParameter, new NetcomInstallError(8,
                        "NetcomConnect error"));
        }

        ((BaseContext) connect.context).raise(new NetcomInstallException());
    }

    // Analytics -----------------------------------------------------------------------------------

    public static void reportAnalytics(NetcomConnect connect, final int statusCode) {

        InstallerInfo info = connect.getParameter(SharedParameters.installerInfo);
        Long linkId = connect.getParameter(SharedParameters.linkId);
        Integer channel = connect.getParameter(SharedParameters.channel);

        // One NETCOM_CONNECT event carries the status code: 0 on connect, or the device's error
        // code on the final failure.
        NetatlyticsBuilder builder = new NetatlyticsBuilder("NETCOM_CONNECT");
        builder.code = statusCode;
        builder.installerInfo = info;
        builder.linkId = linkId;
        builder.channel = channel;

        builder.send();
    }

    // NetCom Callback -----------------------------------------------------------------------------

    public final void connectDevice(final NetcomDevice device) {

        String deviceName = device.name;

        // Built again for every attempt and captures the device, so a retry reconnects the same
        // one.
        NetcomService.Listener connectionListener = new NetcomService.Listener() {
            @Override
            public void onConnect() {
                Logger.info("onConnect");
                reportAnalytics(NetcomConnect.this, 0);
                done();
            }

            @Override
            public void onTimeout() {
                Logger.info("onTimeout");
                reportError(NetcomConnect.this, Error.TIMEOUT);
            }

            @Override
            public void onError(int errorCode) {

                // Error code -1 retries the same device while retries remain
                if (errorCode == -1 && retryCount < NetcomConnect.this.maxRetries) {
                    // Example: with maxRetries 2, the first two -1 errors reconnect the same
                    // device and the third falls through to the pending list.
                    retryCount++;
                    connectDevice(device);
                    return;
                }

                Logger.error("NetcomConnect failed with errorCode %d", errorCode);

                // Any other code, or -1 with the budget spent, moves to the next device. Only when
                // none remain are analytics and the error reported, using the last device's code.
                if (pendingDevices.size() > 0) {
                    connectDevice(pendingDevices.poll());
                } else {
                    reportAnalytics(NetcomConnect.this, errorCode);
                    reportError(NetcomConnect.this, Error.ERROR);
                }
            }

            @Override
            public void onDisconnect() {
                Logger.info("onDisconnect");
            }
        };

        // An empty kit set throws here instead of going through reportError.
        if (manager.kits.isEmpty()) {
            throw new IllegalStateException("Please provide kits before connect operation");
        }

        NetcomService connectedService = null;
        Iterator iterator = manager.kits.iterator();
        while (true) {
            // If no kit supports the device, the loop ends with connectedService still null.
            if (!iterator.hasNext()) {
                Logger.error("No kit accepts the %s type", device.getClass().getSimpleName());
                break;
            }
            NetcomKit kit = (NetcomKit) iterator.next();
            if (kit.supports(device)) {
                // Only the first supporting kit is used for this device.
                connectedService = NetcomManager.connect(kit.openChannel(device), connectionListener, null);
                break;
            }
        }

        // Published before any callback arrives, and null when no kit matched. cancel() uses it to
        // disconnect.
        service = connectedService;

        setParameter(NetcomParameters.netcomService, service);
    }

    // Block life cycle ----------------------------------------------------------------------------

    @Override
    public void cancel() {

        // Null when no kit matched or execute() has not run.
        if(service != null){
            service.disconnect();
        }
        super.cancel();
    }

    @Override
    public void execute() {

        super.execute();

        Logger.info("Starting looking for Netcom services...");

        // Gives a re-executed block the full retry budget.
        retryCount = 0;

        List<NetcomDevice> devices = (List<NetcomDevice>) getParameter(NetcomParameters.netcomDevices);

        manager = (NetcomManager) getParameter(NetcomParameters.netcomManager);
        // Copied so that polling does not change the list held in the parameter.
        pendingDevices = new LinkedList<>(devices);

        connectDevice(pendingDevices.poll());
    }

    // NetcomBlock ---------------------------------------------------------------------------------

    @Override
    public NetcomInstallStep getInstallStep() {
        // Same step name, number and group as NetcomWaitForConnect.
        return new NetcomInstallStep("NETCOM_CONNECT", 2, "NETCOM");
    }

    public enum Error {
        TIMEOUT,
        ERROR
    }
}
