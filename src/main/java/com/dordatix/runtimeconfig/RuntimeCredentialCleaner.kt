package com.dordatix.runtimeconfig

/**
 * Signs the user out when a runtime value flagged "clean user credentials on change" was changed,
 * then calls [onCleaned].
 */
interface RuntimeCredentialCleaner {
    fun clean(onCleaned: () -> Unit)
}
