package com.dordatix.workflow.parameters

/**
 * A key of the values that the blocks of a workflow read and write.
 */
interface BlockParameter<T> {
    val name: String

    /**
     * Whether BlockParameters.copy() gives this parameter's value a deep copy.
     */
    fun isSerializable(): Boolean = false

    fun isEnabled(): Boolean = true
}
