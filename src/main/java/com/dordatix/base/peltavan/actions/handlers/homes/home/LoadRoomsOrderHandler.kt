/*
 * Fills in each home's room order from stored preferences when the list of homes is handled. The
 * order manager is read only when at least one home has no room order yet. A null order marks a
 * home as not loaded; SaveRoomsOrderHandler sets that after saving, so the next run here reads the
 * new order back.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.home

import com.dordatix.base.model.home.Home
import com.dordatix.base.model.order.RoomsOrderManager
import com.dordatix.base.peltavan.actions.parameters.state.LoadRoomsOrderAction
import com.dordatix.peltavan.actions.Action
import com.dordatix.peltavan.actions.ActionHandler
import com.dordatix.peltavan.actions.ActionResult
import com.dordatix.peltavan.dispatchers.Dispatcher
import com.google.common.collect.ImmutableList

internal class LoadRoomsOrderHandler(
    private val orderManager: RoomsOrderManager
) : ActionHandler<ImmutableList<Home>, LoadRoomsOrderAction> {
    override fun handle(
        sourceDispatcher: Dispatcher<*>,
        model: ImmutableList<Home>,
        parameters: LoadRoomsOrderAction,
        action: Action<*>
    ): ActionResult<ImmutableList<Home>> {
        val homes = model

        val isRoomIdsOrderPreferencesMissing = homes.any { it.roomIdsOrder == null }
        if (isRoomIdsOrderPreferencesMissing) {
            val preferenceData = orderManager.loadHomesOrderData()
            if (preferenceData.homes.isNotEmpty()) {
                // Every home is rebuilt, including homes that already had an order. A home found
                // in the stored map takes that order, and any other home gets an empty list, so
                // none stays null. Example: stored {h1: [r2, r1]} with homes h1 and h2 gives h1
                // [r2, r1] and h2 [].
                val homesWithRoomIdsOrderFromPreferences = homes.map {
                    val dbRoomIdsOrder = preferenceData.homes[it.id]
                    if (dbRoomIdsOrder != null) {
                        it.toBuilder().setRoomIdsOrder(dbRoomIdsOrder).build()
                    } else {
                        it.toBuilder()
                            .setRoomIdsOrder(emptyList())
                            .build()
                    }
                }
                return ActionResult(ImmutableList.copyOf(homesWithRoomIdsOrderFromPreferences))
            }
        }
        // Reached when every order is already set or nothing is stored; in the second case null
        // orders stay null.
        return ActionResult(homes)
    }
}
