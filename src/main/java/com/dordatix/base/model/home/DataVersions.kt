/*
 * Holds a users data version, kept nullable in the builder until set.
 */
package com.dordatix.base.model.home

data class DataVersions internal constructor(
    /** Users data versions. */
    val users: Int,
) {
    internal class Builder {
        var users: Int? = null
    }
}
