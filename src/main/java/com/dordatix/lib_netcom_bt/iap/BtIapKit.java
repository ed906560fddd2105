/*
 * Wraps a BtKit and passes device creation, support checks and lookups straight to it. Only
 * opening a channel differs: the BtKit channel is wrapped in a BtIapChannel, which runs the Iap
 * stack on top of it.
 */
package com.dordatix.lib_netcom_bt.iap;

import com.dordatix.lib_netcom_bt.BtKit;
import com.dordatix.netcom.NetcomChannel;
import com.dordatix.netcom.NetcomDevice;
import com.dordatix.netcom.NetcomKit;
import com.dordatix.netcom.NetcomLookup;

public class BtIapKit implements NetcomKit {

    /**
     * Must be set before any method is called, since every method below dereferences it.
     */
    public BtKit kit;

    /**
     * @see BtKit#createDevice()
     */
    @Override
    public final NetcomDevice createDevice() {
        return kit.createDevice();
    }

    /**
     * @see BtKit#openChannel(NetcomDevice)
     */
    @Override
    public final NetcomChannel openChannel(final NetcomDevice device) {
        final NetcomChannel channel = kit.openChannel(device);
        // The Bluetooth channel is only wrapped here. BtIapChannel.open() later sets its listener
        // and opens it.
        return new BtIapChannel(device, channel);
    }

    /**
     * @see BtKit#supports(NetcomDevice)
     */
    @Override
    public final boolean supports(NetcomDevice device) {
        return kit.supports(device);
    }

    /**
     * @see BtKit#startLookup(String, String, String, NetcomLookup.Listener)
     */
    @Override
    public final NetcomLookup startLookup(String wantedAddress, String validatorPattern, String excludePattern,
                                    NetcomLookup.Listener listener) {
        return kit.startLookup(wantedAddress, validatorPattern, excludePattern, listener);
    }
}
