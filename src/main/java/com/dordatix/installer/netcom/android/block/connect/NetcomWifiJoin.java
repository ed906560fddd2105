/*
 * Joins the Wi-Fi network chosen earlier in the workflow, using the selected Wifi, its password
 * and the netcom service, all declared as inputs. evaluate reads the SSID and key type from the
 * Wifi and turns its security ordinal into the value sent with the request. It then sends a join
 * request frame carrying a response listener. When the device answers, the listener maps the join
 * ack onto Case and logs it. It then sends a NETCOM_WIFI_JOIN analytics event and only after that
 * selects the branch.
 */
package com.dordatix.installer.netcom.android.block.connect;

import com.dordatix.installer.analytic.NetatlyticsBuilder;
import com.dordatix.installer.data.InstallerInfo;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.frames.WifiJoinRequestFrame;
import com.dordatix.netcom.frames.WifiJoinResponseFrame;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.context.BlockContext;

public class NetcomWifiJoin extends BaseSwitchBlock {

    /**
     * Branches exposed through getCases. ERR_UNKNOWN covers any join ack that is not mapped
     * explicitly.
     */
    public enum Case {
        OK,
        ERR_NO_SSID,
        ERR_PSK_NEEDED,
        ERR_BAD_PWD,
        ERR_BAD_CRYPTO,
        ERR_INTERNAL_ERR,
        ERR_LOWRADIO,
        ERR_REJECTED,
        ERR_TIMEOUT,
        ERR_UNKNOWN
    }

    /*
     * Constructor
     */
    public NetcomWifiJoin() {
        super();

        //Parameters
        this.addInput(NetcomParameters.netcomService);
        this.addInput(SharedParameters.selectedWifi);
        this.addInput(SharedParameters.wifiPassword);
    }

    /*
    * Block
    */
    @Override
    public final void evaluate(BlockContext context) {
        final Wifi wifi = this.getParameter(SharedParameters.selectedWifi);
        String password = this.getParameter(SharedParameters.wifiPassword);
        final NetcomService service = (NetcomService) this.getParameter(NetcomParameters.netcomService);
        // wifi must not be null here, because its SSID, security and key type are read without a
        // check.
        String ssid = wifi.getSsid();
        // Security value sent in the join request, derived from the security ordinal
        int security;
        // Ordinals 0, 1 and 3 are passed through unchanged. Every other ordinal, including 2 and
        // anything above 3, becomes 2. For example, ordinal 4 gives security 2.
        switch (wifi.getSecurity().ordinal()) {
            case 0:
                security = 0;
                break;
            case 1:
                security = 1;
                break;
            case 3:
                security = 3;
                break;
            default:
                security = 2;
                break;
        }
        int keyType = wifi.getKeyType();

        // The listener is built before the frame is sent, because it is part of the request
        // frame's constructor arguments.
        NetcomRequestFrame.Listener<WifiJoinResponseFrame> listener = new NetcomRequestFrame.Listener<WifiJoinResponseFrame>() {
            @Override
            public final void onResponse(final WifiJoinResponseFrame frame) {
                Case aCase;
                WifiJoinResponseFrame.JoinAck ack = frame.getAckEnumValue();
                switch (ack) {
                    case WIFI_JOIN_OK:
                        aCase = Case.OK;
                        break;
                    case WIFI_JOIN_NO_SSID:
                        aCase = Case.ERR_NO_SSID;
                        break;
                    case WIFI_JOIN_PSK_NEEDED:
                        aCase = Case.ERR_PSK_NEEDED;
                        break;
                    case WIFI_JOIN_BAD_PWD:
                        aCase = Case.ERR_BAD_PWD;
                        break;
                    case WIFI_JOIN_BAD_CRYPTO:
                        aCase = Case.ERR_BAD_CRYPTO;
                        break;
                    case WIFI_JOIN_INTERNAL_ERR:
                        aCase = Case.ERR_INTERNAL_ERR;
                        break;
                    case WIFI_JOIN_LOWRADIO:
                        aCase = Case.ERR_LOWRADIO;
                        break;
                    case WIFI_JOIN_REJECTED:
                        aCase = Case.ERR_REJECTED;
                        break;
                    case WIFI_JOIN_TIMEOUT:
                        aCase = Case.ERR_TIMEOUT;
                        break;
                    default:
                        aCase = Case.ERR_UNKNOWN;
                        break;
                }
                // The log and the analytics use the numeric ack from getAckValue, not the enum. So
                // an unmapped ack still records its raw number alongside ERR_UNKNOWN.
                Logger.logFormat("case: %s ,ack:%d", aCase, frame.getAckValue());
                InstallerInfo info = getParameter(SharedParameters.installerInfo);
                Long longValue = getParameter(SharedParameters.analyticsLongValue);
                Integer integerValue = getParameter(SharedParameters.analyticsIntegerValue);
                NetatlyticsBuilder builder = new NetatlyticsBuilder("NETCOM_WIFI_JOIN");
                builder.ack = frame.getAckValue();
                builder.installerInfo = info;
                builder.longValue = longValue;
                builder.integerValue = integerValue;
                builder.send();
                // Unlike the DHCP block, the analytics event is sent before the branch is
                // selected.
                selectBranch(aCase);
            }

            @Override
            public final boolean onTimeout() {
                // A timeout selects no branch and returns false.
                return false;
            }
        };
        // The arguments go in the order the frame constructor expects: ssid, password, the
        // constant true, then the derived security, keyType and the listener.
        service.sendFrame(new WifiJoinRequestFrame(ssid, password, true, security, keyType, listener));
    }

    @Override
    public final Object[] getCases() {
        return Case.values();
    }
}
