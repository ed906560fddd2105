/*
 * Keeps one process-wide map, in insertion order, from any key to a Listener that pairs a
 * ListBuilder with a callback taking a Controller, its change handler and change type.
 */
package com.bluelinelabs.conductor.internal

import com.bluelinelabs.conductor.Controller
import com.bluelinelabs.conductor.ControllerChangeHandler
import com.bluelinelabs.conductor.ControllerChangeType
import kotlin.collections.builders.ListBuilder

internal object GlobalChangeStartListener {
    class Listener internal constructor(val changeList :  ListBuilder<in Any>,val callback :(Controller,ControllerChangeHandler,ControllerChangeType)->Unit  )
    @JvmField
    val listeners = LinkedHashMap<Any, Listener>()
}
