package com.dordatix.installer.android.block.activation

import com.dordatix.workflow.Workflow

/**
 * Adds only an INITIAL_STEP constant, set to 0, to Workflow.
 */
class PhoneResourceActivationFlow : Workflow() {
    companion object {
        const val INITIAL_STEP = 0
    }
}
