/*
 * Notifies listeners of a single model object. Each change that differs by equals is pushed to
 * stateFlow, queued as one notifyListener call on the transaction, and passed to children.
 */
package com.dordatix.peltavan.notifiers

import com.dordatix.peltavan.notifiers.listeners.NotifierListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

abstract class ObjectNotifierBase<ModelType, ListenerType> : NotifierBase<ModelType, ListenerType>() where ListenerType : NotifierListener {
    /**
     * Holds null until the first model arrives.
     */
    val stateFlow = MutableStateFlow<ModelType?>(null)

    final override fun onModelChanged(oldModel: ModelType?, newModel: ModelType, transaction: Transaction) {
        this.model = newModel

        if (oldModel == null || !oldModel.equals(newModel)) {
            stateFlow.update { newModel }
            // No call is queued while hasListeners returns false. Unlike the mapped notifier,
            // exceptions from notifyListener are not caught here.
            if (hasListeners()) {
                transaction.addCollectionCall(object : WeakListenerCollection.ListenerCall<ListenerType> {
                    override fun invoke(listener: ListenerType) {
                        notifyListener(listener, newModel)
                    }
                }, listeners)
            }

            for (child in children) {
                child.notifyChanged(oldModel, newModel, transaction)
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
