/*
 * Ties an action to one home: equals needs the homes-level check and the same homeId, and the hash
 * mixes that id into the class hash.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.home

import com.dordatix.base.peltavan.actions.parameters.homes.BaseHomesAction

abstract class BaseHomeAction(open val homeId: String) : BaseHomesAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BaseHomeAction) return false
        if (!super.equals(other)) return false

        if (homeId != other.homeId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + homeId.hashCode()
        return result
    }

}
