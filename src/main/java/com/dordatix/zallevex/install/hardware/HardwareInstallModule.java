/*
 * Passes the error factory and both kits into the install workflow factory, and wraps the single
 * NetcomKit as a one-element list.
 */
package com.dordatix.zallevex.install.hardware;

import android.content.Context;

import com.dordatix.lib_netcom_bt.iap.BtIapKit;
import com.dordatix.netcom.NetcomKit;

import java.util.Collections;
import java.util.List;

/**
 * Provides the install and error workflow factories and the netcom kits of the hardware install.
 */
public class HardwareInstallModule {

    public HardwareErrorWorkflowFactory provideHardwareErrorInstallWorkflowFactory(Context context) {
        return new HardwareErrorWorkflowFactory(context);
    }

    public HardwareWorkflowFactory provideHardwareInstallWorkflowFactory(HardwareErrorWorkflowFactory errorWorkflowFactory, NetcomKit netcomKit, BtIapKit btIapKit) {
        return new HardwareWorkflowFactory(errorWorkflowFactory, netcomKit, btIapKit);
    }

    public List<NetcomKit> provideNetcomKits(NetcomKit kit) {
        // Collections.singletonList is immutable, so a caller that adds to it gets an
        // UnsupportedOperationException.
        return Collections.singletonList(kit);
    }
}
