package com.dordatix.installer.android.block.activation

import com.dordatix.workflow.Workflow

/**
 * Adds only a private INITIAL_STEP constant, set to 0, to Workflow.
 */
class PhoneResourceActivationFlow : Workflow() {
    companion object {
        private const val INITIAL_STEP = 0
    }
}
