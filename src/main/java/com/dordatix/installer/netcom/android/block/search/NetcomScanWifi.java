/*
 * Runs one step of an install workflow that asks the device stack, through NetcomService, for a
 * WiFi scan and routes the workflow by the reply's error code. evaluate sends the request frame
 * and returns, and the anonymous listener handles the reply later. On each response the listener
 * reports a NETCOM_SCAN_WIFI analytics event. On OK it passes the scan entries to
 * handleScanResponse and then chooses SCAN_SUCCESSFUL. handleScanResponse keeps one entry per
 * SSID, turns each into a Wifi using rssiToLevel and stores the sorted list as availableWifis.
 */
package com.dordatix.installer.netcom.android.block.search;

import com.dordatix.installer.analytic.NetatlyticsBuilder;
import com.dordatix.installer.android.block.wifi.WifiBlockView;
import com.dordatix.installer.base.blocks.InteractorSwitchBlock;
import com.dordatix.installer.data.InstallerInfo;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.NetcomResponseFrame;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.frames.NetcomWifiScanRequestFrame;
import com.dordatix.netcom.frames.NetcomWifiScanResponseFrame;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.ImmutableList;
import com.dordatix.workflow.context.BlockContext;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Send a WiFi scan request to the stack and waits for the response.
 * After a response is received perform some treatment on the data reported by the scan and finally store the resulting WiFi list.
 */
public class NetcomScanWifi extends InteractorSwitchBlock {

    /**
     * Set from the netcomService parameter on each evaluate and used there to send the scan frame.
     */
    public NetcomService service;

    public NetcomScanWifi() {
        addOutput(NetcomParameters.netcomService);
        addInput(SharedParameters.availableWifis);
    }

    /**
     * Transform a RSSI value to a WiFi level
     *
     * @param rssi signal strength, may be null
     * @return the signal level, 0 when no value is given
     */
    public static int rssiToLevel(Integer rssi) {
        // Lower readings count as stronger: below 56 gives 4, 56 to 70 gives 3, 71 to 85 gives 2,
        // and 86 or more gives 1. For example, 60 maps to 3 and 86 maps to 1. Any value below 56,
        // including a negative one, gets the top level.
        if (rssi != null) {
            if (rssi < 56)
                return 4;
            else if (rssi < 71)
                return 3;
            else if (rssi < 86)
                return 2;
            else
                return 1;
        }
        // A missing reading gives 0, below every level a measured signal can get.
        return 0;
    }

    @Override
    public final Class<WifiBlockView> getBlockViewClass() {
        return WifiBlockView.class;
    }

    @Override
    public final void evaluate(BlockContext context) {
        super.evaluate(context);

        service = (NetcomService) getParameter(NetcomParameters.netcomService);
        Logger.info("Start wifi scanning");

        // No branch is chosen in evaluate itself; selection happens only in the listener's
        // onResponse.
        service.sendFrame(new NetcomWifiScanRequestFrame(new NetcomRequestFrame.Listener<NetcomWifiScanResponseFrame>() {
            @Override
            public void onResponse(NetcomWifiScanResponseFrame frame) {
                NetcomWifiScanResponseFrame responseFrame = frame;
                InstallerInfo installerInfo = NetcomScanWifi.this.getParameter(SharedParameters.installerInfo);
                Long timestamp = NetcomScanWifi.this.getParameter(SharedParameters.timestamp);
                Integer durationMs = NetcomScanWifi.this.getParameter(SharedParameters.durationMs);
                // The analytics event goes out for every response, before the error code is
                // checked. It carries the frame's raw value as its comment, plus the installer
                // info, timestamp and duration parameters.
                NetatlyticsBuilder builder = new NetatlyticsBuilder("NETCOM_SCAN_WIFI");
                builder.comment = responseFrame.getValue();
                builder.installerInfo = installerInfo;
                builder.timestamp = timestamp;
                builder.durationMs = durationMs;
                builder.send();
                switch (responseFrame.getErrorCode()) {
                    case OK:
                        // An empty scan still ends here: handleScanResponse stores an empty list
                        // and the block still reports SCAN_SUCCESSFUL.
                        List<NetcomWifiScanResponseFrame.WifiScanResponse> scanResponse = responseFrame.getScanResponse();
                        NetcomScanWifi.this.handleScanResponse(scanResponse);
                        NetcomScanWifi.this.selectBranch(Case.SCAN_SUCCESSFUL);
                        break;

                    case ERR_FATAL:
                        NetcomScanWifi.this.selectBranch(Case.ERR_FATAL);
                        break;

                    case ERR_HW:
                        NetcomScanWifi.this.selectBranch(Case.ERR_HW);
                        break;

                    case ERR_MEMORY:
                        NetcomScanWifi.this.selectBranch(Case.ERR_MEMORY);
                        break;

                    case ERR_UNKNOWN:
                        NetcomScanWifi.this.selectBranch(Case.ERR_UNKNOWN);
                        break;

                    // Any other error code selects no branch, so this response leaves the block
                    // without an outcome.
                    default:
                        break;
                }
            }

            @Override
            public boolean onTimeout() {
                // A timeout does nothing here and returns false, unlike the probe block's
                // listener, which raises an install error.
                return false;
            }
        }));
    }

    private void handleScanResponse(final List<NetcomWifiScanResponseFrame.WifiScanResponse> responseList) {
        // Keep one entry per SSID: the one with the lowest RSSI value
        Map<String, NetcomWifiScanResponseFrame.WifiScanResponse> foundNetworks = new HashMap<>();
        for (NetcomWifiScanResponseFrame.WifiScanResponse scanResponse : responseList) {
            // The strict greater-than keeps the first entry seen when two readings tie. For [A 70,
            // A 50, B 80] the map ends as A 50 and B 80.
            if ((foundNetworks.get(scanResponse.getSSID()) == null) || (foundNetworks.get(scanResponse.getSSID()).getRssiSignalValue() > scanResponse.getRssiSignalValue()))
                foundNetworks.put(scanResponse.getSSID(), scanResponse);
        }

        // HashMap iteration order is unspecified, so the order comes only from the comparator
        // below. Each kept entry becomes a Wifi whose level comes from rssiToLevel, so A 50
        // becomes level 4.
        ImmutableList<Wifi> sortedList = FluentIterable.from(foundNetworks.values())
                .transform(new com.google.common.base.Function<NetcomWifiScanResponseFrame.WifiScanResponse, Wifi>() {
                    @Override
                    public Wifi apply(NetcomWifiScanResponseFrame.WifiScanResponse input) {
                        return new Wifi(input.getSSID(), NetcomScanWifi.rssiToLevel(input.getRssiSignalValue()), Wifi.securityFromCode(input.getSecurityMode()), input.getKeyType());
                    }
                })
                .toSortedList(new Comparator<Wifi>() {
                    @Override
                    public int compare(Wifi w1, Wifi w2) {
                        // Orders ascending by getChannel and returns 0 for equal channels, so
                        // networks on the same channel have no defined order among themselves.
                        return w1.getChannel() == w2.getChannel() ? 0 : (w1.getChannel() > w2.getChannel() ? 1 : -1);
                    }
                });
        this.setParameter(SharedParameters.availableWifis, sortedList);
    }

    @Override
    public final Object[] getCases() {
        // The Case constants are the branches this switch block can take, and selectBranch is only
        // called with these values.
        return Case.values();
    }

    public enum Case {
        SCAN_SUCCESSFUL,
        ERR_FATAL,
        ERR_HW,
        ERR_MEMORY,
        ERR_UNKNOWN
    }
}
