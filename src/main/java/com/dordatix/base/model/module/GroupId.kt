/*
 * Wraps a group id string with its integer form when it parses, and records whether it was built
 * from an Int. Equality and hashing compare all three fields, so GroupId("5") and GroupId(5)
 * differ because only the second is numeric.
 */
package com.dordatix.base.model.module

import com.dordatix.logger.Logger

class GroupId {
    @JvmField val groupId : String
    @JvmField val parsedId : Int?
    @JvmField val numeric: Boolean

    constructor(groupId: String) {
        this.groupId = groupId
        // A string such as "abc" is logged and leaves parsedId null instead of throwing.
        parsedId = try {
            Integer.parseInt(groupId)
        } catch (exception : NumberFormatException) {
            Logger.log("Could not parse group id to integer")
            null
        }
        numeric = false
    }

    constructor(groupId: Int) {
        this.groupId = groupId.toString()
        parsedId = groupId
        numeric = true
    }

    override fun hashCode(): Int {
        var result = groupId.hashCode()
        result = 31 * result + (parsedId ?: 0)
        result = 31 * result + numeric.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GroupId) return false

        if (groupId != other.groupId) return false
        if (parsedId != other.parsedId) return false
        if (numeric != other.numeric) return false

        return true
    }
}
