/*
 * Turns the search cache off by setting the cache flag parameter to false, then completes
 * immediately.
 */
package com.dordatix.zallevex.install.hardware.search;

import com.dordatix.zallevex.install.hardware.HardwareInstallParameters;
import com.dordatix.workflow.Block;

public class NetcomSearchDisableCache extends Block {

    @Override
    public final void execute() {
        setParameter(HardwareInstallParameters.netcomUseCache, false);
        done();
    }
}
