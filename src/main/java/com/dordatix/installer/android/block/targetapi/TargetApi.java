/*
 * Switch block that compares the device's API level with a fixed target of 29 and branches to
 * LOWER, EQUAL or GREATER.
 */
package com.dordatix.installer.android.block.targetapi;

import android.os.Build;

import com.dordatix.installer.parameters.SharedParameters;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.context.BlockContext;

public class TargetApi extends BaseSwitchBlock {

    public final int targetApiLevel = 29;

    @Override
    public final void evaluate(BlockContext blockContext) {
        Integer apiLevel = getParameter(SharedParameters.debugTelephoneVersionSdkInt);
        // When the debugTelephoneVersionSdkInt parameter is set, it replaces the real SDK level.
        // For example, an override of 28 selects LOWER even on a newer device.
        if (apiLevel == null) apiLevel = Build.VERSION.SDK_INT;
        if (apiLevel < targetApiLevel) {
            selectBranch(CompareResult.LOWER);
        } else if (apiLevel > targetApiLevel){
            selectBranch(CompareResult.GREATER);
        } else {
            selectBranch(CompareResult.EQUAL);
        }
    }

    @Override
    public final Object[] getCases() {
        return CompareResult.values();
    }

    public enum CompareResult {
        LOWER,
        EQUAL,
        GREATER
    }
}
