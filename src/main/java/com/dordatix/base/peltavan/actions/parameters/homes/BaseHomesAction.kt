/*
 * Middle layer for home-related actions; its equals adds only a BaseHomesAction type check and
 * leaves hashing to the root.
 */
package com.dordatix.base.peltavan.actions.parameters.homes

import com.dordatix.base.peltavan.actions.parameters.BaseDataAction

abstract class BaseHomesAction : BaseDataAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseHomesAction) {
            return false
        }

        if (!super.equals(other)) return false

        return true
    }

}
