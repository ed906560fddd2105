/*
 * Keeps a map model, and on each change pushes it to modelFlow and the per-key flows. It then
 * queues added, updated and removed calls on the transaction for the listeners registered under
 * each affected key. Finally it forwards the change to child notifiers. The first model reports
 * each non-null entry as added. Later models are diffed against the previous one.
 * shouldNotifyAdded and shouldNotifyRemoved gate those two kinds; changed entries have no such
 * gate.
 */
package com.dordatix.peltavan.notifiers

import com.dordatix.logger.Logger
import com.dordatix.peltavan.notifiers.listeners.NotifierListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

abstract class MapNotifierBase<KeyType, ValueType, ModelType : Map<KeyType, ValueType>, ListenerType : NotifierListener>(
    owner: Any?
) : KeyedNotifierBase<KeyType, ValueType, ModelType, ListenerType>(owner as KeyType) {

    /**
     * Per-key flows, each set to newModel[key] on every real change, or to null when the key is
     * absent.
     */
    val keyFlows: MutableMap<KeyType, MutableStateFlow<ValueType?>> = mutableMapOf()

    val modelFlow: MutableStateFlow<ModelType?> = MutableStateFlow(null)

    abstract fun notifyAdded(listener: ListenerType, key: KeyType, value: ValueType)

    abstract fun notifyRemoved(listener: ListenerType, key: KeyType, value: ValueType)

    abstract fun notifyUpdated(
        listener: ListenerType,
        key: KeyType,
        oldValue: ValueType,
        newValue: ValueType
    )

    abstract fun shouldNotifyAdded(): Boolean

    abstract fun shouldNotifyRemoved(): Boolean

    override fun onModelChanged(
        oldModel: ModelType?,
        newModel: ModelType,
        transaction: Notifier.Transaction
    ) {

        // Stored before the equality check, so getValue sees newModel even when nothing differs.
        model = newModel

        // Check changes if data has really changed
        if (oldModel != newModel) {
            modelFlow.update { newModel }

            for ((key, flow) in keyFlows) {
                // Sets each flow's value; a StateFlow emits only when the value differs from its
                // current one.
                flow.update { newModel[key] }
            }

            // All the listeners that are notified
            val notifiedListeners = mutableSetOf<Any>()

            // First notification
            if (oldModel == null) {
                // With no previous model there is nothing to update or remove, so only added calls
                // are queued.
                if (shouldNotifyAdded()) {
                    for (key in newModel.keys) {
                        val value = newModel[key]
                        // Null values are skipped, so such an entry sends no added call.
                        if (value != null) {
                            val keyListeners = listenerMap.listenersFor(key)
                            // The call is only queued here and runs when the transaction delivers
                            // it. A listener exception is logged inside the call rather than
                            // thrown.
                            transaction.addMapCall(
                                WeakListenerMap.ListenerCall<ListenerType> { l ->
                                    try {
                                        notifyAdded(l, key, value)
                                    } catch (e: Exception) {
                                        Logger.logException(e)
                                    }
                                },
                                keyListeners
                            )

                            notifiedListeners.addAll(keyListeners)
                        }
                    }
                }
            } else {
                // Splits the key sets, and then the entries, into added, changed and removed maps.
                // Each changed entry holds a pair that is passed as old then new to notifyUpdated.
                val keyUpdate = CollectionUtils.computeKeyUpdate(oldModel.keys, newModel.keys)
                val update = CollectionUtils.computeMapUpdate(keyUpdate, oldModel, newModel)

                if (shouldNotifyAdded()) {
                    for (key in update.added.keys) {
                        val value = update.added[key]
                        if (value != null) {
                            val keyListeners = listenerMap.listenersFor(key)
                            transaction.addMapCall(
                                WeakListenerMap.ListenerCall<ListenerType> { l ->
                                    try {
                                        notifyAdded(l, key, value)
                                    } catch (e: Exception) {
                                        Logger.logException(e)
                                    }
                                },
                                keyListeners
                            )
                            notifiedListeners.addAll(keyListeners)
                        }
                    }
                }

                // Queued whenever a diff is present, regardless of shouldNotifyAdded or
                // shouldNotifyRemoved.
                for (key in update.changed.keys) {
                    val oldNew = update.changed[key]
                    if (oldNew != null) {
                        val keyListeners = listenerMap.listenersFor(key)
                        transaction.addMapCall(
                            WeakListenerMap.ListenerCall<ListenerType> { l ->
                                try {
                                    notifyUpdated(l, key, oldNew.first, oldNew.second)
                                } catch (e: Exception) {
                                    Logger.logException(e)
                                }
                            },
                            keyListeners
                        )

                        notifiedListeners.addAll(keyListeners)
                    }
                }

                if (shouldNotifyRemoved()) {
                    // Removed entries carry their old value, which is what notifyRemoved receives.
                    for (key in update.removed.keys) {
                        val value = update.removed[key]
                        if (value != null) {
                            val keyListeners = listenerMap.listenersFor(key)
                            transaction.addMapCall(
                                WeakListenerMap.ListenerCall<ListenerType> { l ->
                                    try {
                                        notifyRemoved(l, key, value)
                                    } catch (e: Exception) {
                                        Logger.logException(e)
                                    }
                                },
                                keyListeners
                            )
                            notifiedListeners.addAll(keyListeners)
                        }
                    }
                }
            }

            // Children get the same old and new models and the same transaction, so their calls
            // join the same batch.
            for (childItem in children) {
                childItem.notifyChanged(
                    oldModel,
                    newModel,
                    transaction
                )
            }
        }
    }

    override fun getValue(key: KeyType): ValueType? {
        // Returns null both before any model is set and for absent keys.
        return model?.get(key as KeyType)
    }
}
