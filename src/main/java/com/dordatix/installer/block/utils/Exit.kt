package com.dordatix.installer.block.utils

import com.dordatix.logger.Logger
import com.dordatix.workflow.Block

/**
 * Cancel the flow and invoke the callback, if defined.
 */
class Exit(val callback: Runnable?) : Block() {

    override fun execute() {
        Logger.p("Exiting")
        // The flow is cancelled before the callback runs, and done() is never called.
        cancel()
        callback?.let {
            Logger.p("Starting runnable")
            it.run()
        }
    }
}
