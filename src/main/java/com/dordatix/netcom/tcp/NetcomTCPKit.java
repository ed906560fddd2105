package com.dordatix.netcom.tcp;

import com.dordatix.mdns.BonjourManager;
import com.dordatix.netcom.NetcomChannel;
import com.dordatix.netcom.NetcomDevice;
import com.dordatix.netcom.NetcomKit;
import com.dordatix.netcom.NetcomLookup;

/**
 * Kit for TCP devices found over mDNS; all of its lookups share the injected BonjourManager.
 */
class NetcomTCPKit implements NetcomKit {

    // Parameters
    public final BonjourManager bonjourManager;

    /**
     * The TCP Kit constructor
     *
     * @param bonjourManager The bonjour manager
     */
    public NetcomTCPKit(BonjourManager bonjourManager) {
        super();

        this.bonjourManager = bonjourManager;
    }

    /**
     * Create a new NetcomDevice (not supported by this kit)
     *
     * @return null
     */
    @Override
    public final NetcomDevice createDevice() {
        // TCP devices only come from lookup, which fills in the address and port.
        return null;
    }

    /**
     * Create a new channel to communicate with the device
     *
     * @param device the device to communicate with
     * @return the channel
     */
    @Override
    public final NetcomChannel openChannel(NetcomDevice device) {
        // Throws ClassCastException for any device that is not a NetcomDeviceTCP, so callers check
        // supports first.
        return new NetcomChannelTCP((NetcomDeviceTCP) device);
    }

    /**
     * Check if the kit supports the device
     *
     * @param device the device to communicate with
     * @return true if this kit supports the device
     */
    @Override
    public final boolean supports(NetcomDevice device) {
        return (device instanceof NetcomDeviceTCP);
    }

    /**
     * Create a lookup for devices
     *
     * @return the lookup object
     */
    @Override
    public final NetcomLookup startLookup(String namePattern, String typePattern, String extraPattern, NetcomLookup.Listener listener) {
        return new NetcomLookupTCP(bonjourManager, namePattern, typePattern, extraPattern, listener);
    }
}
