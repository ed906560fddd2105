package com.dordatix.installer.workflows.request

import installer.cancel.CancelInstallTask
import com.dordatix.installer.base.blocks.InteractorBlock
import com.dordatix.installer.request.android.interruption.ShowRequestInstallError
import com.dordatix.workflow.Workflow

/**
 * A [com.dordatix.workflow.Workflow] that shows an error on request install and goes back to select or create home.
 *
 *
 * 1 - [com.dordatix.installer.request.android.interruption.ShowRequestInstallError]
 *
 *
 * Goes back to the "LABEL_SELECT_OR_CREATE_HOME" label.
 */
internal class RequestErrorFlow(backAction: CancelInstallTask) : Workflow() {
    init {
        val block: InteractorBlock<*> = ShowRequestInstallError()
        // Pressing back on the error block runs the caller's cancel task.
        block.backAction = backAction
        append(block)

        // Added after the error block, so the jump to the select-or-create-home label happens only
        // after the error has been shown.
        goTo("LABEL_SELECT_OR_CREATE_HOME", false)
    }
}
