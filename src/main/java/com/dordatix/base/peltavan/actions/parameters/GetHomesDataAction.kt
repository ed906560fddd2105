/*
 * Requests homes data, optionally for one home; equality and hash cover all three constructor
 * values on top of the base type check.
 */
package com.dordatix.base.peltavan.actions.parameters

class GetHomesDataAction(val homeId: String? = null, val isRaisingEmbeddedErrors: Boolean = false, val isPoolAction: Boolean = true): BaseDataAction() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetHomesDataAction) return false
        if (!super.equals(other)) return false

        if (homeId != other.homeId) return false
        if (isRaisingEmbeddedErrors != other.isRaisingEmbeddedErrors) return false

        return isPoolAction == other.isPoolAction
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null homeId adds 0, so two null-home actions with equal flags hash alike.
        result = 31 * result + (homeId?.hashCode() ?: 0)
        result = 31 * result + isRaisingEmbeddedErrors.hashCode()
        result = 31 * result + isPoolAction.hashCode()
        return result
    }
}
