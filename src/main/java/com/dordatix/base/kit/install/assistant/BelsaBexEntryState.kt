package com.dordatix.base.kit.install.assistant

/**
 * State of an install assistant entry for a home: something the user still has to do, done, or
 * not relevant to that home (not counted).
 */
enum class BelsaBexEntryState {
    UNFULFILLED,
    FULFILLED,
    IRRELEVANT
}
