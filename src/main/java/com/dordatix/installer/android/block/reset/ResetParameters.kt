/*
 * Holds the workflow parameter key under which a reset image is passed.
 */
package com.dordatix.installer.android.block.reset

import com.dordatix.workflow.parameters.AnyParameter

object ResetParameters {
    @JvmField
    val resetImage = AnyParameter<Any>("RESET_IMAGE")
}
