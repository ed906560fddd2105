package com.dordatix.netcom

/**
 * Callback of a secure sequence: sends one of its frames, or hands back the prepared context
 * (null on failure).
 */
typealias CoroutineFunction = (Any?) -> Unit
