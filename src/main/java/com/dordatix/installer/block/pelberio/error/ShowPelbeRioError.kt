/*
 * Shows a product install error and then waits for the user's choice. execute takes the error from
 * the flow parameters and uses a generic error when none is present. It logs the error, shows it
 * on the view and registers a listener: retry navigates back and dismissal completes the block.
 */
package com.dordatix.installer.block.pelberio.error

import com.dordatix.installer.base.blocks.InteractorBlock
import com.dordatix.installer.block.pelberio.PelbeRioBlockView
import com.dordatix.installer.block.pelberio.PelbeRioListener
import com.dordatix.logger.Logger
import com.dordatix.workflow.Block
import com.dordatix.workflow.parameters.AnyParameter
import com.dordatix.workflow.parameters.BlockParameters

/**
 * Block to show the product install errors
 */
abstract class ShowPelbeRioError : InteractorBlock<PelbeRioBlockView>() {

    companion object {
        @JvmField
        val errorParameter: AnyParameter<PelbeRioError> = AnyParameter("PRODUCT_INSTALL_ERROR")
    }

    override val blockViewClass: Class<PelbeRioBlockView> = PelbeRioBlockView::class.java

    override fun execute() {
        super.execute()

        // This yields null when the context, the parameter container or the entry is missing.
        var error = (context?.parameters as BlockParameters?)?.values?.get(errorParameter) as PelbeRioError?

        // Fall back to a generic error when none was provided
        if (error == null) {
            // The recorded exception is only logged and does not change the fallback error that is
            // shown.
            val exception = (context?.parameters as BlockParameters?)?.values?.get(Block.exceptionParameter) as Exception?
            Logger.l("ShowPelbeRioError.Error block parameter is null. Exception: %s" ,exception)
            // Code -1 with a fixed message marks the fallback error.
            error = PelbeRioError(-1, "Unknown error")
        }

        Logger.E("Error during product installation : " + error.message)
        blockView.showError(error)
        blockView.registerInstallListener(object : PelbeRioListener {

            override fun onRetryRequested() {
                navigateBack()

            }

            override fun onDismissed() {
                done()
            }
        })
    }
}
