package com.dordatix.installer.block.utils

import com.dordatix.workflow.Block

/**
 * Block that does nothing and completes immediately.
 */
class Pass : Block() {

    override fun execute() {
        // Completes immediately without reading or setting any parameter.
        done()
    }

}
