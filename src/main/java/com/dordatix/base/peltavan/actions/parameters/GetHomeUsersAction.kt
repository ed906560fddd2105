/*
 * Requests a home's users; two instances match when the home check passes and includeUsers agrees.
 */
package com.dordatix.base.peltavan.actions.parameters

import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction

class GetHomeUsersAction(homeId: String, val includeUsers: Boolean) :
        BaseHomeAction(homeId) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetHomeUsersAction) return false
        if (!super.equals(other)) return false

        return includeUsers == other.includeUsers
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Boolean hashes are 1231 for true and 1237 for false, so true yields 31 times the home
        // hash plus 1231.
        result = 31 * result + includeUsers.hashCode()
        return result
    }
}
