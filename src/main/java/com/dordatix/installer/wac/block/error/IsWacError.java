/*
 * Branches the workflow on the WacError in the WAC_ERROR parameter: the true branch is taken only
 * when its code equals 4, and every other code takes the false branch.
 */
package com.dordatix.installer.wac.block.error;

import com.dordatix.installer.wac.WacParameters;
import com.dordatix.wacmanager.WacError;
import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.context.BlockContext;

/**
 * Usecase : 
 * Branch according to the WacError received when using the WACManager
 */
public class IsWacError extends BaseIfBlock {

    public final int expectedErrorCode;

    public IsWacError() {
        addOutput(WacParameters.WAC_ERROR);
        expectedErrorCode = 4;
    }

    @Override
    public final void evaluate(BlockContext blockContext) {
        // If the parameter holds something other than a WacError, the cast throws
        // ClassCastException.
        var error = (WacError) getRequiredParameter(WacParameters.WAC_ERROR);
        if (expectedErrorCode == error.code) {
            resolve(true);
        } else {
            resolve(false);
        }
    }
}
