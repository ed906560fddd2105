/*
 * Saves a home's room order through the order manager and clears the order from the home model.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.home

import com.dordatix.base.model.home.Home
import com.dordatix.base.model.order.RoomsOrderManager
import com.dordatix.base.peltavan.actions.parameters.state.SaveRoomsOrderAction
import com.dordatix.peltavan.actions.Action
import com.dordatix.peltavan.actions.ActionHandler
import com.dordatix.peltavan.actions.ActionResult
import com.dordatix.peltavan.dispatchers.Dispatcher

internal class SaveRoomsOrderHandler(
    private val orderManager: RoomsOrderManager
) : ActionHandler<Home, SaveRoomsOrderAction> {
    override fun handle(
        sourceDispatcher: Dispatcher<*>,
        model: Home,
        parameters: SaveRoomsOrderAction,
        action: Action<*>
    ): ActionResult<Home> {
        val home = model
        val saveRoomsOrderAction = parameters

        orderManager.saveRoomsOrder(saveRoomsOrderAction.homeId, saveRoomsOrderAction.roomsOrderIds)

        // The order is set to null rather than to the saved ids, so LoadRoomsOrderHandler sees it
        // missing and reads it back from storage on its next run.
        val newHome: Home = home
            .toBuilder()
            .setRoomIdsOrder(null)
            .build()

        return ActionResult(newHome)
    }
}
