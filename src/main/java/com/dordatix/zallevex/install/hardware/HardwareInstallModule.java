package com.dordatix.zallevex.install.hardware;

import android.content.Context;

import com.dordatix.netcom.NetcomKit;

import java.util.Collections;
import java.util.List;

/**
 * Provides the error workflow factory and the netcom kits of the hardware install.
 */
public class HardwareInstallModule {

    public HardwareErrorWorkflowFactory provideHardwareErrorInstallWorkflowFactory(Context context) {
        return new HardwareErrorWorkflowFactory(context);
    }

    public List<NetcomKit> provideNetcomKits(NetcomKit kit) {
        return Collections.singletonList(kit);
    }
}
