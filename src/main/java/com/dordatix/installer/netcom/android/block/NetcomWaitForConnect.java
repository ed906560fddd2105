/*
 * Opens a service to a device created by one of the install kits, under a 120-second overall
 * timeout. execute() reads the manager and the kit collection and registers the kits with the
 * manager. It then asks each kit in turn to create a device and connects through the first kit
 * that supports its own device, publishing the service. A Handler-posted timeoutRunnable raises a
 * timeout error unless a listener callback or cancel() removes it first. onConnect finishes the
 * block. onTimeout and onError raise errors, and onError also sends a NETCOM_CONNECT analytics
 * event with the error code.
 */
package com.dordatix.installer.netcom.android.block;

import android.os.Handler;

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
import com.dordatix.workflow.exceptions.MissingParameterException;

import java.util.Collection;
import java.util.Iterator;

public class NetcomWaitForConnect extends NetcomBlock {


    /**
     * Fixed at 120000 ms (two minutes). It bounds the wait that starts at the end of execute(),
     * separately from any timeout the service reports through onTimeout.
     */
    public final int timeoutMillis;
    public NetcomService service;
    public NetcomManager manager;

    /**
     * new Handler() binds to the Looper of the constructing thread, so the block must be built on
     * a thread with a Looper, and timeoutRunnable runs there.
     */
    public Handler handler;

    public NetcomWaitForConnect() {
        timeoutMillis = 120000;
        handler = new Handler();

        addInput(NetcomParameters.netcomManager);
        addInput(NetcomParameters.installNetcomKits);
        addOutput(NetcomParameters.netcomService);
    }

    /**
     * Same codes and messages as NetcomConnect.reportError: 7 for TIMEOUT and 8 otherwise, then
     * NetcomInstallException through the context.
     */
    public static void reportError(NetcomWaitForConnect connect, Error error) {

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

    // Timeout runnable ----------------------------------------------------------------------------

    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            // Reached only if nothing removed the callback within timeoutMillis of execute()
            // posting it.
            Logger.info("onTimeOut");

            reportError(NetcomWaitForConnect.this, Error.TIMEOUT);
        }
    };

    // Block life cycle ----------------------------------------------------------------------------

    @Override
    public void cancel() {
        // Removed first so that a pending timeout cannot raise an error after the block is
        // cancelled.
        handler.removeCallbacks(timeoutRunnable);
        if(service != null){
            service.disconnect();
        }
        super.cancel();
    }

    @Override
    public void execute() {
        super.execute();

        Logger.info("Starting looking for Netcom services...");

        manager = (NetcomManager) getParameter(NetcomParameters.netcomManager);

        Logger.info("Wait for connection");

        NetcomService tmpService = null;
        Collection<NetcomKit> kits;
        // A missing kit parameter is raised through the context as a new MissingParameterException
        // rather than thrown on. Execution then goes on with kits null, which skips the connect
        // step.
        try{
            kits = (Collection)getParameter(NetcomParameters.installNetcomKits);
        }catch (MissingParameterException e){
            ((BaseContext) context).raise(new MissingParameterException(NetcomParameters.installNetcomKits, this));
            kits = null;
        }

        if (kits != null) {
            NetcomService.Listener connectionListener = new NetcomService.Listener() {
                @Override
                public void onConnect() {
                    Logger.info("onConnect");

                    // Every listener outcome removes the timeout, so the runnable cannot report a
                    // second result.
                    handler.removeCallbacks(timeoutRunnable);
                    done();
                }

                @Override
                public void onTimeout() {
                    Logger.info("onTimeout");
                    handler.removeCallbacks(timeoutRunnable);
                    reportError(NetcomWaitForConnect.this, Error.TIMEOUT);
                }

                @Override
                public void onError(int errorCode) {
                    Logger.error("NetcomConnect failed with errorCode %d", errorCode);

                    handler.removeCallbacks(timeoutRunnable);

                    // Analytics is sent only on error here. A successful connect sends no event.
                    InstallerInfo info = getParameter(SharedParameters.installerInfo);
                    Long linkId = getParameter(SharedParameters.linkId);
                    Integer channel = getParameter(SharedParameters.channel);

                    NetatlyticsBuilder builder = new NetatlyticsBuilder("NETCOM_CONNECT");
                    builder.code = errorCode;
                    builder.installerInfo = info;
                    builder.linkId = linkId;
                    builder.channel = channel;
                    builder.send();

                    reportError(NetcomWaitForConnect.this, Error.ERROR);
                }

                @Override
                public void onDisconnect() {
                    Logger.info("onDisconnect");
                }
            };

            // Checked before addKits, so an empty collection is never registered with the manager.
            if (kits.isEmpty()) {
                throw new IllegalStateException("Please provide kits before connect operation");
            }

            // Registers these kits with the manager before any connect attempt.
            manager.addKits(kits);

            // Use the first kit that has a device it accepts
            Iterator<NetcomKit> iterator = kits.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    Logger.error("No kit accepts the device");
                    break;
                }
                NetcomKit kit = iterator.next();
                // createDevice() may return null. Such kits are skipped, as are kits that do not
                // support the device they created.
                NetcomDevice device = kit.createDevice();
                if (device != null && kit.supports(device)) {
                    // The first qualifying kit wins and the loop stops.
                    tmpService = NetcomManager.connect(kit.openChannel(device), connectionListener, null);
                    break;
                }
            }

            // Null when no kit qualifies; cancel() checks for that. It is published before the
            // connection is confirmed.
            service = tmpService;

            setParameter(NetcomParameters.netcomService, service);
        }

        // Posted after the connect attempt. When no kit matched, no callback removes it, so the
        // block ends with the timeout error after timeoutMillis unless cancelled.
        handler.postDelayed(timeoutRunnable, timeoutMillis);
    }

    // NetcomBlock ---------------------------------------------------------------------------------

    @Override
    public NetcomInstallStep getInstallStep() {
        // Identical step identity to NetcomConnect.
        return new NetcomInstallStep("NETCOM_CONNECT", 2, "NETCOM");
    }

    public enum Error {
        TIMEOUT,
        ERROR
    }
}
