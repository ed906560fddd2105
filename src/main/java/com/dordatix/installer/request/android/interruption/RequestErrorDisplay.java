/*
 * Abstract interactor block that re-exposes the shared error-display parameter from
 * BaseErrorDisplay, so request blocks can refer to it through their own class.
 */
package com.dordatix.installer.request.android.interruption;

import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.installer.block.error.BaseErrorDisplay;
import com.dordatix.workflow.parameters.AnyParameter;
import com.dordatix.workflow.parameters.BlockParameter;

public abstract class RequestErrorDisplay extends InteractorBlock {

    public static final BlockParameter<String> errorDisplayParameter = BaseErrorDisplay.errorDisplay;

}
