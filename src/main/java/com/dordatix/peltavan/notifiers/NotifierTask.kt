/*
 * Runs one model-change notification: the notifier records listener calls into a new transaction,
 * each call is dispatched through its weak listener collection, onUpdate then runs for every
 * listener in transaction.keys, and the promise is released in all cases.
 */
package com.dordatix.peltavan.notifiers

import com.dordatix.logger.Logger
import com.dordatix.peltavan.actions.ActionPromise

internal class NotifierTask(
        val notifier: Notifier<*>,
        val eventKey: Any?,
        val eventValue: Any?,
        val promise: ActionPromise)
    : Runnable
{
    override fun run() {
        // A failure in onModelChanged is only logged, so calls recorded before it are still
        // dispatched.
        val transaction = Notifier.Transaction()
        try {
            (notifier as Notifier<Any?>).onModelChanged(eventKey, eventValue, transaction)
        } catch (e: Exception) {
            Logger.error(e)
        }

        try {
            for ((listenerCall,collection) in transaction.calls) {
                @Suppress("UNCHECKED_CAST")
                (collection as WeakListenerCollection<Any?>).dispatch(listenerCall as WeakListenerCollection.ListenerCall<Any?>, transaction.keys as MutableSet<Any?>)
            }

            for (listener in transaction.keys) {
                listener.onUpdate()
            }
        } finally {
            // Reached even when onModelChanged or a listener threw.
            promise.release()
        }
    }
}
