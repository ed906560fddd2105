/*
 * Copies a prepared parameter container into the flow. Each key is registered as an input when the
 * block is built, and execute sets each non-null value before completing.
 */
package com.dordatix.installer.block.utils

import com.dordatix.workflow.Block
import com.dordatix.workflow.parameters.BlockParameter
import com.dordatix.workflow.parameters.BlockParameterContainer
import com.dordatix.workflow.parameters.BlockParameters

class ProvideParameters(val parameters: BlockParameterContainer) : Block() {

    init {
        // The container must be a BlockParameters, because this cast is also made at construction.
        for (entry in (parameters as BlockParameters).values.keys) {
            addInput(entry)
        }
    }

    override fun execute() {
        (parameters as BlockParameters).values.keys.forEach { parameter: BlockParameter<*> ->
            parameters.values[parameter]?.let {
                setParameter(parameter as BlockParameter<Any>, it)
            }
        }

        done()
    }
}
