package com.dordatix.installer.wac.block;

import com.dordatix.installer.wac.WacParameters;
import com.dordatix.workflow.Block;

import java.util.HashMap;

/**
 * Usecase : Provide a mechanism to keep track on the number of retries for each Wac step.
 * A map indexed by stepId is stored as {@link WacParameters#WAC_RETRY_COUNT}
 */
public class InitWacErrorCount extends Block {

    @Override
    public final void execute() {
        // Creates the map only when absent, so counts already gathered survive when this block
        // runs again.
        if (getParameter(WacParameters.WAC_RETRY_COUNT) == null) {
            setParameter(WacParameters.WAC_RETRY_COUNT, new HashMap<Integer, Integer>());
        }
        done();
    }

}
