/*
 * Wraps the native bridge whose scale lookups GraphUtils.getScale calls.
 */
package com.dordatix.graph.utils

import com.dordatix.graph.NativeGraphBridge

class ScaleIndexManager (
    val bridge: NativeGraphBridge
)
