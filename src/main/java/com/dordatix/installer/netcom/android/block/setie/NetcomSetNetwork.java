package com.dordatix.installer.netcom.android.block.setie;

import com.dordatix.installer.block.pelberio.error.ShowPelbeRioError;
import com.dordatix.installer.data.Wifi;
import com.dordatix.installer.netcom.android.NetcomInstallStep;
import com.dordatix.installer.netcom.android.block.NetcomBlock;
import com.dordatix.installer.netcom.android.interruption.NetcomInstallError;
import com.dordatix.installer.netcom.android.interruption.exception.NetcomInstallException;
import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomRequestFrame;
import com.dordatix.netcom.NetcomService;
import com.dordatix.netcom.frames.ie.IeFactory;
import com.dordatix.netcom.frames.ie.SetIERequestFrame;
import com.dordatix.netcom.frames.ie.SetIEResponseFrame;
import com.dordatix.workflow.context.BaseContext;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stores the selected network and its password on the device, as its network information element
 * (IE 7, a TLV8 list read back by IeFactory.parseNetworkInfo). The block ends only from the frame
 * callbacks.
 */
public class NetcomSetNetwork extends NetcomBlock {

    /**
     * Type of the network information element.
     */
    public static final int IE_NETWORK = 7;

    public NetcomSetNetwork() {
        addInput(NetcomParameters.netcomService);
        addInput(SharedParameters.selectedWifi);
        addInput(SharedParameters.wifiPassword);
    }

    /**
     * Code 11 for a timeout, code 12 for an error reply. The error is stored before the context
     * fails.
     */
    public static void reportError(NetcomSetNetwork block, Error error) {
        reportError(block, "NetcomSetNetwork", error);
    }

    /**
     * The same for any set block, whose name starts the error's message.
     */
    public static void reportError(NetcomBlock block, String name, Error error) {
        switch (error) {
            case TIMEOUT:
                block.setParameter(ShowPelbeRioError.errorParameter, new NetcomInstallError(11,
                        name + " request timeout"));
                break;

            case ERROR:
            default:
                block.setParameter(ShowPelbeRioError.errorParameter, new NetcomInstallError(12,
                        name + " Netcom error"));
                break;
        }
        ((BaseContext) block.context).raise(new NetcomInstallException());
    }

    /**
     * The SSID and password as text, then the security (the order of WifiSecurity.Security) and
     * the key type, one byte each.
     */
    public static byte[] networkElement(Wifi wifi, String password) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        item(out, IeFactory.TAG_SSID, wifi.getSsid().getBytes(StandardCharsets.UTF_8));
        item(out, IeFactory.TAG_PASSWORD, (password == null ? "" : password).getBytes(StandardCharsets.UTF_8));
        item(out, IeFactory.TAG_SEC_PROTOCOL, new byte[]{(byte) wifi.getSecurity().ordinal()});
        item(out, IeFactory.TAG_SEC_KEY_TYPE, new byte[]{(byte) wifi.getKeyType()});
        return out.toByteArray();
    }

    // A TLV8 item longer than 255 bytes goes in several fragments with the same tag.
    private static void item(ByteArrayOutputStream out, byte tag, byte[] value) {
        int offset = 0;
        do {
            int length = Math.min(255, value.length - offset);
            out.write(tag);
            out.write(length);
            out.write(value, offset, length);
            offset += length;
        } while (offset < value.length);
    }

    @Override
    public void execute() {
        super.execute();

        NetcomService service = (NetcomService) getParameter(NetcomParameters.netcomService);
        Wifi wifi = getRequiredParameter(SharedParameters.selectedWifi);
        String password = getParameter(SharedParameters.wifiPassword);

        service.sendFrame(new SetIERequestFrame(IE_NETWORK, 0, networkElement(wifi, password),
                new NetcomRequestFrame.Listener<SetIEResponseFrame>() {

            @Override
            public boolean onTimeout() {
                Logger.error("NetcomSetNetwork timeout");
                reportError(NetcomSetNetwork.this, Error.TIMEOUT);
                return true;
            }

            @Override
            public void onResponse(SetIEResponseFrame responseFrame) {
                // The reply carries no status of its own: receiving it means the element is stored.
                done();
            }
        }));
    }

    @Override
    public NetcomInstallStep getInstallStep() {
        return new NetcomInstallStep("NETCOM_SET_NETWORK", 19, "NETCOM");
    }

    public enum Error {
        TIMEOUT,
        ERROR
    }
}
