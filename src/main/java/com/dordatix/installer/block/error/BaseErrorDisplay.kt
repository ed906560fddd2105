package com.dordatix.installer.block.error

import com.dordatix.installer.base.blocks.InteractorBlock
import com.dordatix.installer.base.ui.BlockView
import com.dordatix.workflow.parameters.AnyParameter

/**
 * Base Block for all displayed errors.
 */
abstract class BaseErrorDisplay : InteractorBlock<BlockView>() {
    /**
     * Parameter key that every error display block uses to read the error to show.
     */
    companion object {
        /**
         * Error information to display.
         */
        @JvmField
        val errorDisplay = AnyParameter<String>("Netcom_ErrorDisplay")
    }
}
