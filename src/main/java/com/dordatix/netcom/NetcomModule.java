package com.dordatix.netcom;

import java.util.List;

/**
 * Provides the netcom manager, holding the given kits.
 */
public class NetcomModule {

    public NetcomManager provideNetcomManager(List<NetcomKit> kits) {
        NetcomManager manager = new NetcomManager();
        manager.addKits(kits);
        return manager;
    }
}
