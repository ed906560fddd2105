package com.dordatix.zallevex.install.hardware;

import android.content.Context;
import android.text.Html;

import com.dordatix.zallevex.R;
import com.dordatix.zallevex.install.hardware.error.ShowError;
import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.netcom.android.block.NetcomCheckNetwork;
import com.dordatix.installer.netcom.android.block.connect.NetcomStartDhcp;
import com.dordatix.installer.netcom.android.block.connect.NetcomWifiJoin;
import com.dordatix.installer.netcom.android.block.search.NetcomScanWifi;
import com.dordatix.installer.netcom.android.block.search.NetcomWifiProbe;
import com.dordatix.workflow.Workflow;

/**
 * Factory to build the required blocks in order to handle errors in the installation flow.
 */
public class HardwareErrorWorkflowFactory {

    public final Context context;

    public HardwareErrorWorkflowFactory(final Context context) {
        this.context = context;
    }

    /**
     * Generic workflow showing an error to the user.
     *
     * @param cause exception label which generated the error.
     * @return the considered workflow.
     */
    public final Workflow unknownErrorWorkflow(String cause) {
        Workflow workflow = new Workflow();
        // The cause is formatted into the string before HTML parsing, so any markup in the cause
        // is parsed as well.
        workflow.append(new ShowError(Html.fromHtml(context.getString(R.string.__UNKNOWN_ERROR, cause))));
        return workflow;
    }

    /**
     * Build the error workflow for the DHCP phase.
     *
     * @param dhcpCase exception case associated to the error.
     * @return the workflow used to display a relevant error to the user.
     */
    public final Workflow dhcpErrorWorkflow(NetcomStartDhcp.Case dhcpCase) {
        // SUCCESS here means a non-error reached the error path. Every other case gets the generic
        // message. A null case passes this check and then fails on toString.
        if (dhcpCase == NetcomStartDhcp.Case.SUCCESS) {
            throw new IllegalStateException("Not an error, check your workflow structure.");
        }
        return unknownErrorWorkflow(dhcpCase.toString());
    }

    public final Workflow disconnectedWorkflow() {
        Workflow workflow = new Workflow();
        workflow.append(new ShowError(context.getString(R.string.__DEVICE_DISCONNECTED)));
        return workflow;
    }

    /**
     * Build the error workflow for the network checkup.
     *
     * @param networkCheckCase exception case associated to the error.
     * @return the workflow used to display a relevant error to the user.
     */
    public final Workflow networkCheckErrorWorkflow(NetcomCheckNetwork.Case networkCheckCase) {
        // ordinal 0 is the success case
        switch (networkCheckCase.ordinal()) {
            // Cases follow the declaration order of NetcomCheckNetwork.Case, so reordering that
            // enum silently changes which message each case gets.
            case 0:
                throw new IllegalStateException("Not an error, check your workflow structure.");
            // Ordinals 1 to 4 all show the DNS failure message; higher ordinals fall through to
            // the generic message.
            case 1:
            case 2:
            case 3:
            case 4:
                Workflow workflow = new Workflow();
                workflow.append(new ShowError(context.getString(R.string.__COM_INSTALLER_NETWORK_CONFIGURATION_DNS_FAILED)));
                return workflow;
            default:
                return unknownErrorWorkflow(networkCheckCase.toString());
        }
    }

    /**
     * Build the error workflow for a failed Bluetooth connection.
     *
     * @return the workflow used to display a relevant error to the user.
     */
    public final Workflow bluetoothErrorWorkflow() {
        // The two line separators leave one blank line between the failure text and the restart
        // advice.
        String bluetoothError
                = context.getString(R.string.__HC_BT_FAILED_STC)
                + System.getProperty("line.separator")
                + System.getProperty("line.separator")
                + context.getString(R.string.__AIDE_RESTART);

        Workflow workflow = new Workflow();
        InteractorBlock error = new ShowError(bluetoothError);
        // This is the same touch-station label that the Netcom search error path jumps back to.
        error.label = "LABEL_TOUCH_STATION";
        workflow.append(error);
        return workflow;
    }

    /**
     * Build the error workflow for the WiFi join block.
     *
     * @param wifiJoinCase exception case associated to the error.
     * @return the workflow used to display a relevant error to the user.
     */
    public final Workflow wifiJoinErrorWorkflow(NetcomWifiJoin.Case wifiJoinCase) {
        // ordinal 0 is the success case
        switch (wifiJoinCase.ordinal()) {
            // As above, the mapping depends on the declaration order of NetcomWifiJoin.Case.
            // Ordinal 1 has no case and gets the generic message.
            case 0:
                throw new IllegalStateException("Not an error, check your workflow structure.");
            case 2:
            case 3:
                Workflow workflow = new Workflow();
                workflow.append(new ShowError(context.getString(R.string.__WIFI_JOIN_ERR_BAD_PWD)));
                return workflow;
            case 4:
                workflow = new Workflow();
                workflow.append(new ShowError(context.getString(R.string.__IDEVICE_CURRENT_WIFI_NOT_SUPPORTED_HC)));
                return workflow;
            case 5:
            case 6:
                workflow = new Workflow();
                workflow.append(new ShowError(context.getString(R.string.__WIFI_JOIN_ERR_LOWRADIO)));
                return workflow;
            case 7:
            case 8:
                workflow = new Workflow();
                workflow.append(new ShowError(context.getString(R.string.__WIFI_JOIN_ERR_TIMEOUT)));
                return workflow;
            default:
                return unknownErrorWorkflow(wifiJoinCase.toString());
        }
    }

    /**
     * Build the error workflow for the DNS probing block.
     *
     * @param wifiProbeCase exception case associated to the error.
     * @return the workflow used to display a relevant error to the user.
     */
    public final Workflow wifiProbeErrorWorkflow(NetcomWifiProbe.Case wifiProbeCase) {
        // ordinal 0 is the success case
        switch (wifiProbeCase.ordinal()) {
            // Only ordinal 1 has a dedicated message; the mapping depends on the declaration order
            // of NetcomWifiProbe.Case.
            case 0:
                throw new IllegalStateException("Not an error, check your workflow structure.");
            case 1:
                Workflow workflow = new Workflow();
                workflow.append(new ShowError(context.getString(R.string.__WIFI_PROBE_FAIL)));
                return workflow;
            default:
                return unknownErrorWorkflow(wifiProbeCase.toString());
        }
    }

    /**
     * Build the error workflow for the WiFi scan block.
     *
     * @param wifiScanCase exception case associated to the error.
     * @return the workflow used to display a relevant error to the user.
     */
    public final Workflow wifiScanErrorWorkflow(NetcomScanWifi.Case wifiScanCase) {
        // Switches on the constant itself, so enum order does not matter here. A null case throws
        // NullPointerException.
        switch (wifiScanCase) {
            case SCAN_SUCCESSFUL:
                throw new IllegalStateException("Not an error, check your workflow structure.");
            default:
                return unknownErrorWorkflow(wifiScanCase.toString());
        }
    }

}
