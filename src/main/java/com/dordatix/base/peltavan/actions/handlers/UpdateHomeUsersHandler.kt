/*
 * Replaces a home's users with those of the home in the fetched response, keeping the rest of the
 * model.
 */
package com.dordatix.base.peltavan.actions.handlers

import com.dordatix.base.model.home.Home
import com.dordatix.base.peltavan.actions.parameters.UpdateHomeUsersAction
import com.dordatix.peltavan.actions.Action
import com.dordatix.peltavan.actions.ActionHandler
import com.dordatix.peltavan.actions.ActionResult
import com.dordatix.peltavan.dispatchers.Dispatcher

class UpdateHomeUsersHandler : ActionHandler<Home, UpdateHomeUsersAction> {

    override fun handle(sourceDispatcher: Dispatcher<*>, model: Home, parameters: UpdateHomeUsersAction, action: Action<*>): ActionResult<Home> {
        val remoteHome = parameters.homeUsers.home
        // When the response has no home, null is passed to setUsers.
        val homeUsersMap = remoteHome?.users()
        val homeBuilder = model.toBuilder()
        homeBuilder.setUsers(homeUsersMap)
        return ActionResult<Home>(homeBuilder.build())
    }

}
