/*
 * Closes the Netcom service stored in the workflow parameters without sending any frame. It clears
 * the service listener first and then completes at once.
 */
package com.dordatix.installer.netcom.android.block;

import com.dordatix.installer.netcom.android.parameters.NetcomParameters;
import com.dordatix.netcom.NetcomService;
import com.dordatix.workflow.Block;

public class NetcomClose extends Block {
    public NetcomClose() {
        addOutput(NetcomParameters.netcomService);
    }

    @Override
    public final void execute() {
        final NetcomService netcomService = (NetcomService) getRequiredParameter(NetcomParameters.netcomService);
        netcomService.setListener(null);
        netcomService.disconnect();
        done();
    }
}
