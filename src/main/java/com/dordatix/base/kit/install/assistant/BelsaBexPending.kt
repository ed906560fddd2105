/*
 * Holds the relevant entry count plus the unfulfilled entries, kept in their sorted order.
 */
package com.dordatix.base.kit.install.assistant

data class BelsaBexPending(
    val belsaBexEntryCount: Int,
    val belsaBexNonCompleted: ArrayList<BelsaBexEntry>,
) : BelsaBexState
