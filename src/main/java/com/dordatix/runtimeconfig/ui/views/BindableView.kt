/*
 * Contract for views that bind one item, possibly null, then unbind it.
 */
package com.dordatix.runtimeconfig.ui.views

interface BindableView<in T : Any> {
    fun bindItem(item: T?)
    fun unbindItem()
}
