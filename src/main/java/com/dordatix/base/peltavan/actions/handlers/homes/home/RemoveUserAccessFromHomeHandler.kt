/*
 * Revokes a user's access to a home through the home API. On success it dispatches a reload: all
 * homes data when the removed user is the current user, otherwise only that home's user list. The
 * action's promise is retained on entry, and each path releases it once, either after the error is
 * reported or after the follow-up action is dispatched. The home model is returned unchanged,
 * because the new data comes from the reload.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.home

import com.dordatix.api.GenericListener
import com.dordatix.api.error.RequestError
import com.dordatix.api.response.GenericResponse
import com.dordatix.base.homeapi.HomeApi
import com.dordatix.base.model.home.Home
import com.dordatix.base.peltavan.actions.parameters.GetHomeUsersAction
import com.dordatix.base.peltavan.actions.parameters.GetHomesDataAction
import com.dordatix.base.peltavan.actions.parameters.homes.home.RemoveUserAccessFromHomeAction
import com.dordatix.base.peltavan.notifier.UserNotifier
import com.dordatix.peltavan.actions.Action
import com.dordatix.peltavan.actions.ActionHandler
import com.dordatix.peltavan.actions.ActionResult
import com.dordatix.peltavan.dispatchers.Dispatcher

/**
 * Sends a request to revoke the given user's access to the home. On success it reloads the
 * affected data.
 */
class RemoveUserAccessFromHomeHandler(private val homeApi: HomeApi, private val userNotifier: UserNotifier) :
    ActionHandler<Home, RemoveUserAccessFromHomeAction> {
    override fun handle(
        sourceDispatcher: Dispatcher<*>,
        model: Home,
        parameters: RemoveUserAccessFromHomeAction,
        action: Action<*>
    ): ActionResult<Home> {
        val home = model
        val removeHomeAction = parameters
        // The promise is retained because the request finishes after handle returns. The listener
        // or the null-user branch releases it.
        action.promise.retain()

        userNotifier.model?.let {
            // Comparing against the current user's id decides which reload to dispatch after
            // success.
            val removeCurrentUser = removeHomeAction.userId == it.id
            val userId = removeHomeAction.userId

            val homeListener = object : GenericListener<GenericResponse<Void>> {
                override fun onError(error: RequestError, isNetworkError: Boolean): Boolean {
                    // `or` does not short-circuit, so the promise's handleError runs even for
                    // network errors. A network error is always treated as recoverable.
                    val isRecoverable = isNetworkError or action.promise.handleError(parameters, error, isNetworkError)
                    action.promise.release()
                    return sourceDispatcher.handleError(action, error, isRecoverable)
                }

                override fun onSuccess(response: GenericResponse<Void>) {

                    if (removeCurrentUser) {
                        // The reload carries the caller's promise, and release happens only after
                        // the dispatch.
                        sourceDispatcher.dispatchObject(GetHomesDataAction(), action.promise)
                    } else {
                        sourceDispatcher.dispatchObject(GetHomeUsersAction(parameters.homeId, true), action.promise)
                    }
                    action.promise.release()
                }
            }
            homeApi.removeUserAccessToHome(removeHomeAction.homeId, userId, homeListener)
        } ?: run {
            // With no current user, no request is sent, and the failure is reported as not
            // recoverable.
            sourceDispatcher.handleError(action, Error("Can't remove home access, user null"), false)
            action.promise.release()
        }

        return ActionResult(home)
    }
}
