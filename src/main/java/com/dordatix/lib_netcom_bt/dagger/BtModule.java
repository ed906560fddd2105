/*
 * Supplies the NetcomKit as a BtKit built on the given Android context, creating a new kit on each
 * call.
 */
package com.dordatix.lib_netcom_bt.dagger;

import android.content.Context;

import com.dordatix.lib_netcom_bt.BtKit;
import com.dordatix.netcom.NetcomKit;

/**
 * Provides the Bluetooth netcom kit.
 */
public class BtModule {

    public NetcomKit provideKit(Context context) {
        return new BtKit(context);
    }
}
