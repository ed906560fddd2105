/*
 * Combines equal data actions so that only one of them is dispatched while others wait on it. The
 * marks map is keyed by action value and lists the promises of every caller; only the caller that
 * finds the list empty dispatches the action, with a fresh UUID. The error handler and the
 * completion share the map under its lock and use the UUID to find the batch of promises for that
 * dispatch. Each caller's promise is retained on entry and released when its batch completes.
 */
package com.dordatix.base.peltavan.actions.handlers

import com.dordatix.base.peltavan.actions.parameters.BaseDataAction
import com.dordatix.peltavan.actions.Action
import com.dordatix.peltavan.actions.ActionCompletion
import com.dordatix.peltavan.actions.ActionError
import com.dordatix.peltavan.actions.ActionPromise
import com.dordatix.peltavan.dispatchers.Dispatcher
import java.util.UUID

class PooledExecutor {

    /**
     * Guarded by its own monitor in every read and write, including those in the nested handler
     * classes.
     */
    private val marks = LinkedHashMap<BaseDataAction, PooledExecutorMark>()

    fun execute(sourceDispatcher: Dispatcher<*>, pooledAction: BaseDataAction, initiatorAction: Action<*>) {
        // Retain the initiator promise.
        initiatorAction.promise.retain()

        var uuid: UUID? = null
        synchronized(marks) {
            // Pool the promises of identical actions so that a pending action is not dispatched again.
            val mark = marks.getOrPut(pooledAction, { PooledExecutorMark() })
            // An empty list also covers a mark whose promises were moved aside by an error, so a
            // later caller starts a new dispatch.
            if (mark.promises.isEmpty()) {
                // First promise for this action: the action will be dispatched.
                uuid = UUID.randomUUID()
            }

            mark.promises.add(initiatorAction.promise)
        }

        // Only the first caller dispatches the pooled action.
        uuid?.let {
            sourceDispatcher.newPromiseBuilder().
                    withErrorHandler(PooledActionError(marks, it)).
                    withCompletion(PooledActionCompletion(marks, pooledAction, it)).
                    dispatchObject(pooledAction)
        }
    }

    class PooledExecutorMark {
        val promises: ArrayList<ActionPromise> = ArrayList()
        /**
         * Batches of promises set aside by errors, one per dispatch UUID, kept until that dispatch
         * completes.
         */
        var pendingByUuid: LinkedHashMap<UUID, MutableList<ActionPromise>>? = null
    }

    class PooledActionError(
            private val promisesMap: LinkedHashMap<BaseDataAction, PooledExecutorMark>,
            private val uuid: UUID
    ) : ActionError {

        override fun onError(actionParameters: Any, error: Error, noConnection: Boolean): Boolean {
            var promises: List<ActionPromise>
            synchronized(promisesMap) {
                val mark = promisesMap[actionParameters] ?: throw IllegalStateException("No promises list.")
                val pendingByUuid = mark.pendingByUuid ?: run {
                    val map = LinkedHashMap<UUID, MutableList<ActionPromise>>()
                    mark.pendingByUuid = map
                    map
                }

                // On the first error of a dispatch, its current promises are moved into their own
                // batch and the shared list is cleared, so callers arriving afterwards are not
                // tied to the failed dispatch.
                promises = pendingByUuid[uuid] ?: run {
                    val currentPromises = mark.promises
                    val newArray = currentPromises.toMutableList()
                    currentPromises.clear()

                    pendingByUuid[uuid] = newArray
                    newArray
                }
            }

            // Pass the error to every pooled promise.
            var handledError = true
            promises.forEach {
                val partialHandledError = it.handleError(actionParameters, error, noConnection)
                // The call comes before the && test, so every promise gets the error even after
                // one has failed to handle it.
                handledError = handledError && partialHandledError
            }
            // A missing connection always counts as handled.
            return noConnection || handledError
        }

    }

    class PooledActionCompletion(
            private val promisesMap: LinkedHashMap<BaseDataAction, PooledExecutorMark>,
            private val pooledAction: BaseDataAction,
            private val uuid: UUID
    ) : ActionCompletion {

        override fun onFinished(success: Boolean) {
            var promises: List<ActionPromise>
            synchronized(promisesMap) {
                val mark: PooledExecutorMark = promisesMap[pooledAction] ?: throw IllegalStateException("No promises list.")
                // Takes the batch saved by an error for this UUID, or else all promises still
                // waiting.
                promises = mark.pendingByUuid?.get(uuid)?.also {
                    mark.pendingByUuid?.remove(uuid)
                } ?: mark.promises.toList().also { mark.promises.clear() }

                // If we finished retrieving all promises, we can remove our intermediary object.
                if (mark.promises.isEmpty() && mark.pendingByUuid?.isEmpty() ?: true) {
                    promisesMap.remove(pooledAction)
                }
            }
            // Releases happen outside the lock.
            promises.forEach { it.release() }
        }

    }

}
