/*
 * Loads the user list of one home, either directly or through a pooled sub-action. When
 * includeUsers is set, the handler builds a copy of the request with includeUsers false and hands
 * it to a PooledExecutor, so equal requests already in flight share one dispatch. Otherwise it
 * calls the home API and, on success, dispatches an UpdateHomeUsersAction that carries the users.
 * The home model is never changed here; the caller's promise is retained until the asynchronous
 * answer has been handled.
 */
package com.dordatix.base.peltavan.actions.handlers

import com.dordatix.api.GenericListener
import com.dordatix.api.error.RequestError
import com.dordatix.api.response.GenericResponse
import com.dordatix.base.homeapi.HomeApi
import com.dordatix.base.model.GetHomeUsersData
import com.dordatix.base.model.home.Home
import com.dordatix.base.peltavan.actions.parameters.GetHomeUsersAction
import com.dordatix.base.peltavan.actions.parameters.UpdateHomeUsersAction
import com.dordatix.base.request.cache.CacheHomeVersionsTag
import com.dordatix.peltavan.actions.Action
import com.dordatix.peltavan.actions.ActionHandler
import com.dordatix.peltavan.actions.ActionResult
import com.dordatix.peltavan.dispatchers.Dispatcher

class GetHomeUsersHandler(private val homeApi: HomeApi) : ActionHandler<Home, GetHomeUsersAction> {

    /**
     * One executor per handler instance, so only requests passed through this instance are pooled
     * together.
     */
    private val pooledExecutor: PooledExecutor = PooledExecutor()

    override fun handle(sourceDispatcher: Dispatcher<*>, model: Home, parameters: GetHomeUsersAction, action: Action<*>): ActionResult<Home> {
        val includeUsers = parameters.includeUsers
        val homeId = parameters.homeId

        if (includeUsers) {
            val subAction = GetHomeUsersAction(homeId, false)
            pooledExecutor.execute(sourceDispatcher, subAction, action)
        } else {
            retrieveData(sourceDispatcher, model, homeId, action)
        }

        // The model is returned unchanged; the users arrive later through the dispatched
        // UpdateHomeUsersAction.
        return ActionResult<Home>(model)
    }

    private fun retrieveData(sourceDispatcher: Dispatcher<*>, home: Home, homeId: String, action: Action<*>) {
        // Keeps the action's promise open across the asynchronous call; the success path and the
        // error path each release it once.
        action.promise.retain()
        // The cache tag comes from the home's users data version; when the home has no versions,
        // the tag gets null.
        val cacheHomeVersionsTag = CacheHomeVersionsTag(home.dataVersions()?.users?.toString())
        val homeUsersListener = object : GenericListener<GenericResponse<GetHomeUsersData>> {

            override fun onSuccess(response: GenericResponse<GetHomeUsersData>) {
                val homeUsers = response.body
                // An empty body dispatches nothing, but the promise is still released.
                if (homeUsers != null) {
                    val updateHomeUsersAction = UpdateHomeUsersAction(
                            homeUsers = homeUsers,
                            homeId = homeId)
                    // Dispatching with the initiating action's promise ties the update to that
                    // action.
                    sourceDispatcher.dispatchObject(updateHomeUsersAction, action.promise)
                }
                action.promise.release()
            }

            override fun onError(error: RequestError, noConnection: Boolean): Boolean {
                val handled = sourceDispatcher.handleError(action, error, false)
                action.promise.release()
                return handled
            }

        }
        homeApi.getHomeUsersWithCache(cacheHomeVersionsTag, homeId, homeUsersListener)
    }

}
