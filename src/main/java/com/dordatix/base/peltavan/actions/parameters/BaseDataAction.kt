/*
 * Root action type: equals accepts any BaseDataAction, and the hash depends only on the runtime
 * class.
 */
package com.dordatix.base.peltavan.actions.parameters

abstract class BaseDataAction {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseDataAction) return false

        return true
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

}
