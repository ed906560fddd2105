/*
 * Gives notifiers a tree shape: a parent passes each model change to its children, and each child
 * derives its own model with a Reducer and reacts in onModelChanged. All calls for one change
 * gather in a single Transaction as pairs of call and listener collection. NOTIFIER_QUEUE is one
 * queue shared by every notifier.
 */
package com.dordatix.peltavan.notifiers

import com.dordatix.dispatch.DispatchQueue
import com.dordatix.dispatch.DispatchQueueType
import java.util.LinkedList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class Notifier<ModelType> {
    companion object {
        @JvmField val NOTIFIER_QUEUE = DispatchQueue("NotifierQueue", DispatchQueueType.Serial)
    }

    /**
     * ChildNotifierItem does not override equals, so the same notifier added twice is kept twice
     * and notified twice.
     */
    val children = mutableSetOf<ChildNotifierItem<ModelType, *>>()

    init {
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    abstract fun onModelChanged(oldModel: ModelType?, newModel: ModelType, transaction: Transaction)

    fun <ChildModelType> addChild(notifier: Notifier<ChildModelType>, reducer: Reducer<ModelType,
            ChildModelType>) {
        children.add(ChildNotifierItem(notifier, reducer))
    }

    class ChildNotifierItem<ModelType, ChildModelType>(val notifier: Notifier<ChildModelType>,
                                                       val reducer: Reducer<ModelType, ChildModelType>) {
        var lastModel: ModelType? = null
        var lastChildModel: ChildModelType? = null

        /**
         * The cached child model is reused only when oldModel is the very instance passed as
         * newModel last time (===). Otherwise, or when the cache is null, the old side is reduced
         * again. For changes A to B and then B to C, the second call reuses the child model
         * reduced from B. A null oldModel gives a null old child model, so the child handles the
         * change as its first.
         */
        fun notifyChanged(oldModel: ModelType?, newModel: ModelType, transaction: Transaction) {
            val oldChildModel = if (oldModel != null) {
                if (lastModel === oldModel) {
                    lastChildModel ?: reducer.reduce(oldModel)
                } else {
                    reducer.reduce(oldModel)
                }
            } else {
                null
            }
            val newChildModel = reducer.reduce(newModel)
            notifier.onModelChanged(oldChildModel, newChildModel, transaction)

            // Cached only after the child has handled the change, for the next call's identity
            // check.
            lastModel = newModel
            lastChildModel = newChildModel
        }
    }

    interface Reducer<in ModelType, out ChildModelType> {
        fun reduce(model: ModelType): ChildModelType
    }

    /**
     * Collects the queued calls, each paired with the listener collection it is meant for; nothing
     * in this class runs them.
     */
    class Transaction {
        val keys = mutableSetOf<com.dordatix.peltavan.notifiers.listeners.NotifierListener>()
        val calls = mutableListOf<kotlin.Pair<WeakListenerCollection.ListenerCall<*>, WeakListenerCollection<*>>>()

        fun addCollectionCall(call: WeakListenerCollection.ListenerCall<*>, listeners: WeakListenerCollection<*>) {
            calls.add(kotlin.Pair(call, listeners))
        }

        /**
         * Stores one pair per collection in the list, in list order, so the same call can appear
         * more than once.
         */
        fun addMapCall(call: WeakListenerMap.ListenerCall<*>, listeners: LinkedList<WeakListenerCollection<*>>) {
            for (listener in listeners) {
                calls.add(kotlin.Pair(call, listener))
            }
        }
    }
}
