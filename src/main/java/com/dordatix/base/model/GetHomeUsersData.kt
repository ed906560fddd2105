/*
 * Holds an optional Home, with a mutable internal builder for setting it.
 */
package com.dordatix.base.model

import com.dordatix.base.model.home.Home

data class GetHomeUsersData internal constructor(
    val home: Home?,
) {
    internal class Builder {
        var home: Home? = null
    }
}
