/*
 * Takes the true branch when the cache flag parameter is true and the false branch otherwise; the
 * flag must already be set.
 */
package com.dordatix.zallevex.install.hardware.search;

import com.dordatix.zallevex.install.hardware.HardwareInstallParameters;
import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.context.BlockContext;

public class NetcomSearchShouldUseCache extends BaseIfBlock {

    @Override
    public final void evaluate(BlockContext context) {
        selectBranch(getRequiredParameter(HardwareInstallParameters.netcomUseCache));
    }
}
