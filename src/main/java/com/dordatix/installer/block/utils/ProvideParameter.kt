/*
 * A block that writes its fixed set of values into installNetcomKits and then completes.
 */
package com.dordatix.installer.block.utils

import com.dordatix.installer.netcom.android.parameters.NetcomParameters
import com.dordatix.workflow.Block

open class ProvideParameter<T>(val value: Set<T>) : Block() {

    val parameter = NetcomParameters.installNetcomKits

    init {
        addInput(parameter)
    }

    override fun execute() {
        setParameter(parameter, value)

        done()
    }
}
