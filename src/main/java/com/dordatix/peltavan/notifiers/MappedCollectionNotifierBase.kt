/*
 * Turns each new collection model into a keyed map and turns the difference from the previous map
 * into listener calls queued on a Transaction. onModelChanged indexes the collection with mapper
 * and compares the result against currentMap key by key. It pushes values into modelFlow and into
 * any per-key flows in keyFlows. It then queues item calls for collectionListeners and entry calls
 * for the collections that mapListeners returns for each key. Subclasses pick which kinds of call
 * are queued through the shouldNotify methods and carry them out in the on* methods. Child
 * notifiers run last with the same transaction, so their calls follow this notifier's calls.
 */
package com.dordatix.peltavan.notifiers

import com.dordatix.logger.Logger
import com.dordatix.peltavan.notifiers.listeners.NotifierListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * mapper is handed to CollectionUtils.indexBy to key every model. The abstract on* hooks are only
 * invoked from calls queued inside onModelChanged.
 */
abstract class MappedCollectionNotifierBase<KeyType, ValueType, ModelType : Collection<ValueType>,
        CollectionListenerType : NotifierListener, MapListenerType : NotifierListener>(
        val mapper: ToMapper<KeyType, ValueType>) : Notifier<ModelType>() {

    /**
     * Set on every onModelChanged call, even when the new model equals the old one and nothing
     * else happens.
     */
    var model: ModelType? = null
    /**
     * Holds the map built from the last model that differed from its predecessor, and is null
     * until the first model arrives. It is the old side of the next diff, so it must stay in step
     * with changes made through onModelChanged.
     */
    var currentMap: LinkedHashMap<KeyType, ValueType>? = null
    // Listeners registered under the empty key receive the calls for every key
    @Suppress("UNCHECKED_CAST")
    val mapListeners = WeakListenerMap<KeyType, MapListenerType>("" as KeyType)
    /**
     * Receives the item-level calls (added, updated, removed) and onCollectionReplaced.
     */
    val collectionListeners = WeakListenerCollection<CollectionListenerType>()
    /**
     * Only keys that already have a flow here are pushed. A key that leaves the model gets null.
     */
    val keyFlows = mutableMapOf<KeyType, MutableStateFlow<ValueType?>>()
    /**
     * Stays null until the first model and is updated only when the model changes by equals.
     */
    val modelFlow = MutableStateFlow<ModelType?>(null)

    /**
     * The diff runs only when there is no old model or the models differ by equals. An equal model
     * changes nothing but model, and children are not told. Calls are queued in the order written
     * below, so subclasses see item calls before entry calls and onCollectionReplaced last.
     */
    final override fun onModelChanged(oldModel: ModelType?, newModel: ModelType, transaction: Transaction) {
        model = newModel

        if (oldModel == null || !oldModel.equals(newModel)) {
            modelFlow.update { newModel }
            val collectionTransaction = mutableSetOf<Any>()

            if (oldModel == null) {
                // On the first model, every indexed entry counts as added.
                val map = CollectionUtils.indexBy(newModel, mapper)
                // Only keys that already have a flow are touched. Flows for keys missing from this
                // first map keep whatever value they held.
                map.entries.forEach {
                    keyFlows[it.key]?.update { _ -> it.value }
                }
                currentMap = map

                if (shouldNotifyItemAdded()) {
                    // Each element of newModel gets its own onItemAdded call, taken from the
                    // collection rather than from the map.
                    newModel.forEach { item ->
                        transaction.addCollectionCall(
                                object : WeakListenerCollection.ListenerCall<CollectionListenerType> {
                                    override fun invoke(listener: CollectionListenerType) {
                                        // An exception thrown by a hook is logged here instead of
                                        // leaving invoke.
                                        try {
                                            onItemAdded(listener, item)
                                        } catch (e: Exception) {
                                            Logger.logException(e)
                                        }
                                    }
                                }, collectionListeners)
                    }
                }

                val localMap = currentMap
                if (localMap != null && shouldNotifyEntryAdded()) {
                    for (key in localMap.keys) {
                        val value = localMap[key]
                        if (value != null) {
                            // Both the key's own listener collection and the empty-key collection
                            // get this call.
                            val listeners = mapListeners.listenersFor(key)
                            transaction.addMapCall(object : WeakListenerMap.ListenerCall<MapListenerType> {
                                override fun invoke(listener: MapListenerType) {
                                    try {
                                        onEntryAdded(listener, key, value)
                                    } catch (e: Exception) {
                                        Logger.logException(e)
                                    }
                                }
                            }, listeners)
                            collectionTransaction.addAll(listeners)
                        }
                    }
                }
            } else {
                // currentMap is null when the first call already carries an oldModel, as a
                // parent's ChildNotifierItem supplies, so the old side is then indexed from
                // oldModel.
                val oldMap = currentMap ?: CollectionUtils.indexBy(oldModel, mapper)
                val newMap = CollectionUtils.indexBy(newModel, mapper)

                // update.added, update.removed and update.common are the key sets that the rest of
                // this branch works from.
                val update = CollectionUtils.computeKeyUpdate(oldMap.keys, newMap.keys)
                // Keys are turned back into values from the map each key belongs to: added keys
                // from newMap, removed keys from oldMap.
                val addedItems = CollectionUtils.mapNonNull<KeyType, ValueType>(update.added) { newMap[it] }
                val removedItems = CollectionUtils.mapNonNull<KeyType, ValueType>(update.removed) { oldMap[it] }
                // Keys kept in both maps whose value changed become (old, new) pairs
                val updatedItems = ArrayList<Pair<ValueType, ValueType>>(update.common.size)
                for (key in update.common) {
                    val newValue = newMap[key]
                    val oldValue = oldMap[key]
                    // A pair is recorded only when both values are non-null and differ by ==. For
                    // example, a common key going from 2 to 3 records (2, 3), while 2 to 2 records
                    // nothing.
                    if (newValue != null && oldValue != null && newValue != oldValue) {
                        updatedItems.add(Pair(oldValue, newValue))
                    }
                }
                val itemUpdate = CollectionUtils.CollectionUpdate(addedItems, updatedItems, removedItems)
                // entryUpdate is built from the same key update and both maps, and its added,
                // changed and removed maps drive the entry calls below.
                val entryUpdate = CollectionUtils.computeMapUpdate(update, oldMap, newMap)
                val mappedUpdate = CollectionUtils.MappedCollectionUpdate(newMap, itemUpdate, entryUpdate)

                // StateFlow drops a value equal to the current one, so collectors of an unchanged
                // key see no new emission.
                keyFlows.forEach { (key, flow) ->
                    flow.update { _ -> newMap[key] }
                }

                // Stored before any call is queued, so the next change diffs against this map.
                currentMap = newMap

                if (shouldNotifyItemAdded()) {
                    mappedUpdate.collectionUpdate.added.forEach { item ->
                        transaction.addCollectionCall(
                                object : WeakListenerCollection.ListenerCall<CollectionListenerType> {
                                    override fun invoke(listener: CollectionListenerType) {
                                        try {
                                            onItemAdded(listener, item)
                                        } catch (e: Exception) {
                                            Logger.logException(e)
                                        }
                                    }
                                }, collectionListeners)
                    }
                }

                if (shouldNotifyItemUpdated()) {
                    for (pair in mappedUpdate.collectionUpdate.updated) {
                        transaction.addCollectionCall(
                                object : WeakListenerCollection.ListenerCall<CollectionListenerType> {
                                    override fun invoke(listener: CollectionListenerType) {
                                        try {
                                            onItemUpdated(listener, pair.first, pair.second)
                                        } catch (e: Exception) {
                                            Logger.logException(e)
                                        }
                                    }
                                }, collectionListeners)
                    }
                }

                if (shouldNotifyItemRemoved()) {
                    mappedUpdate.collectionUpdate.removed.forEach { item ->
                        transaction.addCollectionCall(
                                object : WeakListenerCollection.ListenerCall<CollectionListenerType> {
                                    override fun invoke(listener: CollectionListenerType) {
                                        try {
                                            onItemRemoved(listener, item)
                                        } catch (e: Exception) {
                                            Logger.logException(e)
                                        }
                                    }
                                }, collectionListeners)
                    }
                }

                if (shouldNotifyEntryAdded()) {
                    val added = mappedUpdate.mapUpdate.added
                    for (key in added.keys) {
                        val value = added[key]
                        if (value != null) {
                            val listeners = mapListeners.listenersFor(key)
                            transaction.addMapCall(object : WeakListenerMap.ListenerCall<MapListenerType> {
                                override fun invoke(listener: MapListenerType) {
                                    try {
                                        onEntryAdded(listener, key, value)
                                    } catch (e: Exception) {
                                        Logger.logException(e)
                                    }
                                }
                            }, listeners)
                            collectionTransaction.addAll(listeners)
                        }
                    }
                }

                // Changed entries are queued whatever the shouldNotify flags say, since no flag
                // covers entry updates.
                val changed = mappedUpdate.mapUpdate.changed
                for (key in changed.keys) {
                    val pair = changed[key]
                    if (pair != null) {

                        val listeners = mapListeners.listenersFor(key)

                        transaction.addMapCall(object : WeakListenerMap.ListenerCall<MapListenerType> {
                            override fun invoke(listener: MapListenerType) {
                                try {
                                    onEntryUpdated(listener, key, pair.first, pair.second)
                                } catch (e: Exception) {
                                    Logger.logException(e)
                                }
                            }
                        }, listeners)
                        collectionTransaction.addAll(listeners)
                    }
                }

                if (shouldNotifyEntryRemoved()) {
                    val removed = mappedUpdate.mapUpdate.removed
                    for (key in removed.keys) {
                        val value = removed[key]
                        if (value != null) {

                            val listeners = mapListeners.listenersFor(key)

                            transaction.addMapCall(object : WeakListenerMap.ListenerCall<MapListenerType> {
                                override fun invoke(listener: MapListenerType) {
                                    try {
                                        onEntryRemoved(listener, key, value)
                                    } catch (e: Exception) {
                                        Logger.logException(e)
                                    }
                                }
                            }, listeners)
                            collectionTransaction.addAll(listeners)
                        }
                    }
                }
            }

            // onCollectionReplaced is queued for every model change, first or later, after all
            // item and entry calls.
            transaction.addCollectionCall(
                    object : WeakListenerCollection.ListenerCall<CollectionListenerType> {
                        override fun invoke(listener: CollectionListenerType) {
                            try {
                                onCollectionReplaced(listener, newModel)
                            } catch (e: Exception) {
                                Logger.logException(e)
                            }
                        }
                    }, collectionListeners)

            // Children get the whole old and new collections and reduce them themselves, adding
            // their calls to this same transaction.
            for (child in children) {
                child.notifyChanged(oldModel, newModel, transaction)
            }
        }
    }

    /**
     * Reads currentMap, so it returns null before the first model and for keys the last differing
     * model did not contain.
     */
    fun getValueFor(key: KeyType): ValueType? {
        return currentMap?.get(key)
    }

    /**
     * The shouldNotify flags are read while queuing. A false value means no call of that kind is
     * queued for that change.
     */
    abstract fun shouldNotifyItemAdded(): Boolean

    abstract fun shouldNotifyItemUpdated(): Boolean

    abstract fun shouldNotifyItemRemoved(): Boolean

    abstract fun shouldNotifyEntryAdded(): Boolean

    abstract fun shouldNotifyEntryRemoved(): Boolean

    abstract fun onCollectionReplaced(listener: CollectionListenerType, model: ModelType)

    abstract fun onItemAdded(listener: CollectionListenerType, item: ValueType)

    abstract fun onItemRemoved(listener: CollectionListenerType, item: ValueType)

    abstract fun onItemUpdated(listener: CollectionListenerType, oldItem: ValueType, newItem: ValueType)

    abstract fun onEntryAdded(listener: MapListenerType, key: KeyType, item: ValueType)

    abstract fun onEntryRemoved(listener: MapListenerType, key: KeyType, item: ValueType)

    abstract fun onEntryUpdated(listener: MapListenerType, key: KeyType, oldItem: ValueType, newItem: ValueType)
}
