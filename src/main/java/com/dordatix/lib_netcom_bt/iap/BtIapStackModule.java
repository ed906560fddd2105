package com.dordatix.lib_netcom_bt.iap;

import com.dordatix.lib_netcom_bt.BtKit;
import com.dordatix.netcom.NetcomKit;

/**
 * Provides the accessory-protocol kit, which runs over the given Bluetooth kit.
 */
public class BtIapStackModule {

    public NetcomKit provideKit(NetcomKit btKit) {
        BtIapKit kit = new BtIapKit();
        kit.kit = (BtKit) btKit;
        return kit;
    }
}
