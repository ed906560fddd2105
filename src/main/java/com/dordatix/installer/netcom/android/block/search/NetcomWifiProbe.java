/*
 * Runs a workflow step that probes the device stack, through NetcomService, for the one network
 * named by the ssidToProbe parameter. evaluate sends the probe frame with that SSID and returns.
 * The listener's onResponse reduces the returned scan entries to one per SSID, the same way
 * NetcomScanWifi does, and looks up the target. A match becomes a Wifi via
 * NetcomScanWifi.rssiToLevel, is stored as selectedWifi and leads to FOUND; no match leads to
 * NOT_FOUND, and each error code leads to its Case. A timeout instead raises an install exception
 * on the block context.
 */
package com.dordatix.installer.netcom.android.block.search;

import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.netcom.android.interruption.NetcomInstallError;
import com.dordatix.installer.netcom.android.interruption.exception.NetcomInstallException;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.NetcomResponseFrame;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.frames.NetcomWifiScanResponseFrame;
import com.dordatix.netcom.frames.WifiProbeRequestFrame;
import com.dordatix.netcom.frames.WifiProbeResponseFrame;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.context.BaseContext;
import com.dordatix.workflow.context.BlockContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Send a WiFi probe request and wait for the scan result.
 */
public class NetcomWifiProbe extends BaseSwitchBlock {

    /**
     * Read from ssidToProbe on each evaluate and compared later by the listener. It must still
     * hold the SSID the pending probe was sent for.
     */
    public String targetSsid;

    public NetcomWifiProbe() {
        addOutput(NetcomParameters.netcomService);
        addOutput(SharedParameters.ssidToProbe);
        addInput(SharedParameters.selectedWifi);
    }

    @Override
    public final Object[] getCases() {
        return Case.values();
    }

    @Override
    public final void evaluate(BlockContext context) {
        NetcomService service = (NetcomService) getParameter(NetcomParameters.netcomService);
        targetSsid = getParameter(SharedParameters.ssidToProbe);
        service.sendFrame(new WifiProbeRequestFrame(targetSsid, new NetcomRequestFrame.Listener<WifiProbeResponseFrame>() {
            @Override
            public void onResponse(WifiProbeResponseFrame frame) {
                WifiProbeResponseFrame wifiProbeResponseFrame = frame;
                switch (wifiProbeResponseFrame.getErrorCode()) {
                    case OK:
                        // Keep one entry per SSID: the one with the lowest RSSI value
                        List<NetcomWifiScanResponseFrame.WifiScanResponse> scanResponse = wifiProbeResponseFrame.getScanResponse();
                        // For a probe of Home with entries [Home 80, Home 60, Guest 40], the map
                        // keeps Home 60. The lookup below finds it, and the stored Wifi gets level
                        // 3.
                        Map<String, NetcomWifiScanResponseFrame.WifiScanResponse> foundNetworks = new HashMap<>();
                        for (NetcomWifiScanResponseFrame.WifiScanResponse wifiScanResponse : scanResponse) {
                            if ((foundNetworks.get(wifiScanResponse.getSSID()) == null) ||
                                    (foundNetworks.get(wifiScanResponse.getSSID()).getRssiSignalValue() > wifiScanResponse.getRssiSignalValue()))
                                foundNetworks.put(wifiScanResponse.getSSID(), wifiScanResponse);
                        }
                        // The lookup is an exact String key match, so an SSID that differs only in
                        // case or spacing is not found.
                        NetcomWifiScanResponseFrame.WifiScanResponse found = foundNetworks.get(targetSsid);
                        if (found != null) {
                            Wifi wifi = new Wifi(found.getSSID(), NetcomScanWifi.rssiToLevel(found.getRssiSignalValue()), Wifi.securityFromCode(found.getSecurityMode()), found.getKeyType());
                            NetcomWifiProbe.this.setParameter(SharedParameters.selectedWifi, wifi);
                            NetcomWifiProbe.this.selectBranch(Case.FOUND);
                        } else {
                            // Nothing is written to selectedWifi on this path; only a match writes
                            // it.
                            NetcomWifiProbe.this.selectBranch(Case.NOT_FOUND);
                        }
                        break;

                    case ERR_FATAL:
                        NetcomWifiProbe.this.selectBranch(Case.ERR_FATAL);
                        break;

                    case ERR_HW:
                        NetcomWifiProbe.this.selectBranch(Case.ERR_HW);
                        break;

                    case ERR_MEMORY:
                        NetcomWifiProbe.this.selectBranch(Case.ERR_MEMORY);
                        break;

                    case ERR_UNKNOWN:
                    // ERR_UNKNOWN shares its branch with every unlisted code, so each response
                    // selects exactly one Case.
                    default:
                        NetcomWifiProbe.this.selectBranch(Case.ERR_UNKNOWN);
                        break;
                }
            }


            @Override
            public boolean onTimeout() {
                // Each timeout stores install error 23 and interrupts the block
                // context before returning true.
                NetcomWifiProbe.this.setParameter(ShowPelbeRioError.errorParameter, new NetcomInstallError(23, "NetcomProbe error"));
                // The error parameter is set before this, so it is already stored when the
                // NetcomInstallException is raised on the context.
                BlockContext ctx = NetcomWifiProbe.this.context;
                ((BaseContext) ctx).raise(new NetcomInstallException());
                return true;
            }
        }));

        Logger.info("Start wifi probe");
    }

    public enum Case {
        FOUND,
        NOT_FOUND,
        ERR_HW,
        ERR_FATAL,
        ERR_MEMORY,
        ERR_UNKNOWN
    }
}
