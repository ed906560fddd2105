/*
 * Asks the device to start DHCP through the netcom service given as this block's input, then turns
 * the reply into one of this block's branches. The reply comes back later in a listener, so
 * evaluate returns before any branch is chosen. The listener maps the device ack onto Case, logs
 * it and selects that branch. It then sends a NETCOM_START_DHCP analytics event with the raw ack
 * and the shared installer and analytics values. A timeout selects no branch.
 */
package com.dordatix.installer.netcom.android.block.connect;

import com.dordatix.installer.analytic.NetatlyticsBuilder;
import com.dordatix.installer.data.InstallerInfo;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.frames.StartDhcpRequestFrame;
import com.dordatix.netcom.frames.StartDhcpResponseFrame;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.context.BlockContext;

public class NetcomStartDhcp extends BaseSwitchBlock {

    /**
     * Branches this switch block exposes through getCases. Each value mirrors one ack of the
     * response frame, and UNKNOWN takes any ack the switch below does not list.
     */
    public enum Case {
        SUCCESS,
        FAILED,
        ERR_CHECK_ARP,
        ERR_CHECK_DNS,
        ERR_CHECK_DHCP,
        ERR_DHCP_TIMEOUT,
        UNKNOWN,
    }

    /*
     * Constructor
     */
    public NetcomStartDhcp() {
        super();

        //Parameters
        this.addInput(NetcomParameters.netcomService);
    }

   /*
    * Block
    */
    @Override
    public final void evaluate(BlockContext context) {
        // The service comes from the block input registered in the constructor, so it must be set
        // before evaluate runs.
        NetcomService service = (NetcomService) this.getParameter(NetcomParameters.netcomService);
        service.sendFrame(new StartDhcpRequestFrame(new NetcomRequestFrame.Listener<StartDhcpResponseFrame>() {
            @Override
            public final void onResponse(final StartDhcpResponseFrame frame) {
                StartDhcpResponseFrame.Ack ack = frame.getAckEnumValue();
                Case aCase;
                // This is a one-to-one translation of the device ack into a branch. For example,
                // LWIPMGT_ERR_DHCP_TIMEOUT becomes ERR_DHCP_TIMEOUT.
                switch (ack) {
                    case SUCCESS:
                        aCase = Case.SUCCESS;
                        break;
                    case FAILED:
                        aCase = Case.FAILED;
                        break;
                    case LWIPMGT_ERR_CHECK_ARP:
                        aCase = Case.ERR_CHECK_ARP;
                        break;
                    case LWIPMGT_ERR_CHECK_DNS:
                        aCase = Case.ERR_CHECK_DNS;
                        break;
                    case LWIPMGT_ERR_CHECK_DHCP:
                        aCase = Case.ERR_CHECK_DHCP;
                        break;
                    case LWIPMGT_ERR_DHCP_TIMEOUT:
                        aCase = Case.ERR_DHCP_TIMEOUT;
                        break;
                    default:
                        aCase = Case.UNKNOWN;
                        break;
                }
                Logger.logFormat("case: %s ,ack:%d", aCase, frame.getAck());
                // The branch is selected before the analytics event is built. The event still
                // reads the shared parameters and the raw ack afterwards.
                selectBranch(aCase);

                InstallerInfo info = getParameter(SharedParameters.installerInfo);
                Long longValue = getParameter(SharedParameters.analyticsLongValue);
                Integer integerValue = getParameter(SharedParameters.analyticsIntegerValue);
                NetatlyticsBuilder builder = new NetatlyticsBuilder("NETCOM_START_DHCP");
                builder.ack = frame.getAck();
                builder.installerInfo = info;
                builder.longValue = longValue;
                builder.integerValue = integerValue;
                builder.send();
            }

            @Override
            public final boolean onTimeout() {
                // Returns false and selects no branch, so nothing in this block moves the workflow
                // on after a timeout.
                return false;
            }
        }));
    }

    @Override
    public final Object[] getCases() {
        return Case.values();
    }
}
