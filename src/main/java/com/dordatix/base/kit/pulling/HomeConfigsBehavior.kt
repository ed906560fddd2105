/*
 * Requests the configs of the selected home through the global dispatcher, attaching the cached
 * entry for that home when one exists, and reports the outcome to the behavior listener. With no
 * selected home it reports an error and dispatches nothing.
 */
package com.dordatix.base.kit.pulling

import app.listener.BehaviorListenerAdapter

import com.dordatix.android.pulling.Behavior
import com.dordatix.base.peltavan.actions.parameters.GetHomeConfigsAction
import com.dordatix.base.peltavan.dispatchers.GlobalDispatcher
import com.dordatix.base.peltavan.notifier.SelectedHomeNotifier
import com.dordatix.base.request.cache.ApiCache
import com.dordatix.base.request.cache.CacheGatewaysTag
import com.dordatix.base.request.cache.CacheKey

class HomeConfigsBehavior(
    private val selectedHomeNotifier: SelectedHomeNotifier,
    private val dispatcher: GlobalDispatcher,
    private val apiCache: ApiCache
) : Behavior {

    override fun execute(behaviorListener: Behavior.BehaviorListener) {
        // The let block ends in a non-null value, so the elvis branch runs only when
        // getSelectedHome returns null.
        selectedHomeNotifier.getSelectedHome()?.let {
            val cacheKey: String? = CacheKey("configs", it).value
            val cacheEntry = apiCache.readEntry(cacheKey)

            // Null when nothing is cached for this key, in which case the action receives no tag.
            val cacheGatewaysTag = cacheEntry?.let { cacheEntry ->
                CacheGatewaysTag(
                    cacheEntry,
                    false
                )
            }

            // The listener is wrapped twice, once as error handler and once as completion.
            dispatcher.newPromiseBuilder()
                .withErrorHandler(BehaviorListenerAdapter(behaviorListener))
                .withCompletion(BehaviorListenerAdapter(behaviorListener))
                .dispatchObject(GetHomeConfigsAction(it, cacheGatewaysTag))!!
        } ?: behaviorListener.onError(Error("No selected home"))
    }

}
