/*
 * Keeps the latest model and a listener collection, and does listener adds and removes as tasks on
 * NOTIFIER_QUEUE.
 */
package com.dordatix.peltavan.notifiers

import com.dordatix.peltavan.notifiers.listeners.NotifierListener

abstract class NotifierBase<ModelType, ListenerType : NotifierListener> : Notifier<ModelType>() {
    @JvmField var model: ModelType? = null
    val listeners = WeakListenerCollection<ListenerType>()

    abstract fun hasListeners(): Boolean

    /**
     * Within the same task as its registration, a new listener is told the current model at once
     * if one is set.
     */
    fun addListener(listener: ListenerType) {
        NOTIFIER_QUEUE.execute {
            listeners.addListener(listener)
            model?.let {
                notifyListener(listener, it)
            }
        }
    }

    abstract fun notifyListener(listener: ListenerType, model: ModelType)

    fun removeListener(listener: ListenerType) {
        NOTIFIER_QUEUE.execute {
            listeners.removeListener(listener)
        }
    }
}
