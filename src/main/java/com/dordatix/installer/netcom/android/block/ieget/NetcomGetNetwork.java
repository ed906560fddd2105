/*
 * Reads the device's stored network configuration with a get-IE request for id 7, after showing a
 * progress step in the PelbeRio view. An empty or missing payload selects NO_CONFIGURATION.
 * Otherwise the bytes are parsed into an IE Wifi record and turned into three shared parameters: a
 * selected Wifi, a password and a static address configuration. HAS_CONFIGURATION is selected only
 * after those three are set. A timeout stores install error 17 and raises a NetcomInstallException
 * on the context instead of choosing a branch.
 */
package com.dordatix.installer.netcom.android.block.ieget;

import com.dordatix.installer.base.blocks.InteractorSwitchBlock;
import com.dordatix.installer.block.pelberio.PelbeRioBlockView;
import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.data.StaticNetworkConfiguration;
import com.dordatix.installer.data.WifiSecurity;
import com.dordatix.installer.netcom.android.NetcomInstallStep;
import com.dordatix.installer.netcom.android.interruption.NetcomInstallError;
import com.dordatix.installer.netcom.android.interruption.exception.NetcomInstallException;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.frames.ie.GetIERequestFrame;
import com.dordatix.netcom.frames.ie.GetIEResponseFrame;
import com.dordatix.netcom.frames.ie.IeFactory;
import com.dordatix.netcom.frames.ie.Wifi;
import com.dordatix.workflow.context.BaseContext;
import com.dordatix.workflow.context.BlockContext;

public class NetcomGetNetwork extends InteractorSwitchBlock {

    public enum Case {
        NO_CONFIGURATION,
        HAS_CONFIGURATION
    }

    public static String ipOrDefault(String ip) {

        if (ip == null || ip.isEmpty()) {
            return "0.0.0.0";
        }

        return ip;
    }


    /*
     * Constructor
     */
    public NetcomGetNetwork() {
        super();
        this.addInput(NetcomParameters.netcomService);
        // These three parameters are declared only for the HAS_CONFIGURATION branch, matching the
        // values the response handler sets just before selecting it.
        this.addParameterForCase(SharedParameters.selectedWifi, Case.HAS_CONFIGURATION);
        this.addParameterForCase(SharedParameters.wifiPassword, Case.HAS_CONFIGURATION);
        this.addParameterForCase(SharedParameters.networkStaticConfiguration, Case.HAS_CONFIGURATION);
    }

    /*
     * InteractorSwitchBlock
     */
    @Override
    public final Class<PelbeRioBlockView> getBlockViewClass() {
        return PelbeRioBlockView.class;
    }

    /*
     * Block
     */
    @Override
    public final void evaluate(BlockContext context) {
        // The parent's evaluate runs before the block view is used to show the step.
        super.evaluate(context);
        ((PelbeRioBlockView) this.getBlockView()).showStep(new NetcomInstallStep("NETCOM_GET_NETWORK", 18, "NETCOM"));
        NetcomService service = (NetcomService) this.getParameter(NetcomParameters.netcomService);

        service.sendFrame(new GetIERequestFrame(7, new NetcomRequestFrame.Listener<GetIEResponseFrame>() {
            @Override
            public final void onResponse(final GetIEResponseFrame frame) {
                byte[] data = frame.getData();
                // WPA2 is the fallback. It is kept whenever the stored protocol is not 0, 1 or 2.
                WifiSecurity.Security security = WifiSecurity.Security.WPA2;

                // A null or zero-length payload selects NO_CONFIGURATION without setting any of
                // the case parameters.
                if (data == null || data.length == 0) {
                    selectBranch(Case.NO_CONFIGURATION);
                } else {
                    Wifi config = IeFactory.parseNetworkInfo(data);
                    config.getSsid();
                    config.getPassword();
                    config.getSecProtocol();
                    config.getSecKeyType();
                    config.getIp();
                    config.getGw();
                    config.getDns1();
                    config.getDns2();
                    // Protocol 0 maps to OPEN, 1 to WEP and 2 to WPA. Any other value, for example
                    // 3, leaves WPA2.
                    switch (config.getSecProtocol()) {
                        case 0:
                            security = WifiSecurity.Security.OPEN;
                            break;
                        case 1:
                            security = WifiSecurity.Security.WEP;
                            break;
                        case 2:
                            security = WifiSecurity.Security.WPA;
                            break;
                        default:
                            break;
                    }
                    // The name is fully qualified because the imported Wifi is the IE record. This
                    // builds the installer's own Wifi from the SSID, the mapped security and the
                    // stored key type.
                    com.dordatix.installer.data.Wifi wifi = new com.dordatix.installer.data.Wifi(config.getSsid(), 4,
                            security, config.getSecKeyType());
                    setParameter(SharedParameters.selectedWifi, wifi);
                    // A null stored password is saved as an empty string.
                    if (config.getPassword() == null) {
                        setParameter(SharedParameters.wifiPassword, "");
                    } else {
                        setParameter(SharedParameters.wifiPassword, config.getPassword());
                    }
                    StaticNetworkConfiguration networkConfiguration = new StaticNetworkConfiguration(
                            NetcomGetNetwork.ipOrDefault(config.getIp()), NetcomGetNetwork.ipOrDefault(config.getMask()),
                            NetcomGetNetwork.ipOrDefault(config.getGw()), NetcomGetNetwork.ipOrDefault(config.getDns1()),
                            NetcomGetNetwork.ipOrDefault(config.getDns2()));
                    setParameter(SharedParameters.networkStaticConfiguration, networkConfiguration);
                    selectBranch(Case.HAS_CONFIGURATION);
                }
            }

            @Override
            public final boolean onTimeout() {
                Logger.log("GetIERequestFrame - timeout");
                // Uses the same code 17 and message as the base IE block's timeout. It raises the
                // exception, returns true and selects no branch.
                setParameter(ShowPelbeRioError.errorParameter,
                        new NetcomInstallError(17, "IE request timeout"));
                ((BaseContext) NetcomGetNetwork.this.context).raise(new NetcomInstallException());
                return true;
            }
        }));
    }

    @Override
    public final Object[] getCases() {
        return Case.values();
    }
}
