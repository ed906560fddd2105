/*
 * Declares the attach and detach pair of calls a view implements.
 */
package com.dordatix.runtimeconfig.ui.views

interface AttachableView {
    fun attach()
    fun detach()
}
