/*
 * Bluetooth implementation of the NetcomKit contract: it reports which devices it handles, creates
 * channels for them and starts device lookups. Two device types map to two roles. A
 * LocalHostBtServer yields a server channel that waits for an incoming connection. A DeviceBt
 * yields a client channel aimed at the device's first service UUID. openChannel does not call
 * open(), so the caller must open the returned channel to connect.
 */
package com.dordatix.lib_netcom_bt;

import android.content.Context;

import com.dordatix.logger.Logger;
import com.dordatix.netcom.NetcomChannel;
import com.dordatix.netcom.NetcomDevice;
import com.dordatix.netcom.NetcomKit;
import com.dordatix.netcom.NetcomLookup;

import java.util.UUID;

public class BtKit implements NetcomKit {

    public final Context context;

    public BtKit(Context context) {
        this.context = context;
    }

    // ------------
    // NetcomKit methods
    // ------------

    @Override
    public final boolean supports(NetcomDevice device) {
        return device instanceof LocalHostBtServer || device instanceof DeviceBt;
    }

    @Override
    public final NetcomDevice createDevice() {
        return new LocalHostBtServer("localhost", "Acme");
    }

    @Override
    public final NetcomChannel<? extends NetcomDevice> openChannel(NetcomDevice forDevice) {
        if (forDevice instanceof LocalHostBtServer) {
            Logger.info("server-channel: lets create spot");
            // connect to localhost as bluetooth server
            return new ChannelServerBt(context);
        } else if (forDevice instanceof DeviceBt) {
            DeviceBt device = (DeviceBt) forDevice;

            // uuids must be filled on the DeviceBt beforehand; an empty array throws instead of
            // returning a channel.
            if (device.uuids.length > 0) {

                UUID uuid = device.uuids[0];

                ChannelClientBt channel = new ChannelClientBt(device);
                // connected2 starts false, so isConnected reports false until open() succeeds.
                channel.connected2 = false;
                channel.serviceUuid = uuid;

                // connect to remote bt device
                return channel;
            } else {
                throw new IllegalStateException("client-channel: no uuids available, pairing abort");
            }
        } else {
            // Any device that supports() rejects ends here.
            throw new IllegalStateException(String.format("device type not supported:%s",forDevice));
        }
    }

    @Override
    public final NetcomLookup startLookup(String hrpFilter, String nameFilter, String modelNumberFilter, NetcomLookup.Listener listener) {
        return new LookUpBt(hrpFilter, nameFilter, listener, context);
    }
}
