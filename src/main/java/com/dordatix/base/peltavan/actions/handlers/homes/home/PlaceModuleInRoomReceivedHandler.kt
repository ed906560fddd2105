/*
 * Moves one module into a room of an immutable home. It updates the module's room id and rebuilds
 * the rooms' module lists by calling PlaceModulesInRoomReceivedHandler's room logic with a
 * one-element id list.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.home

import com.dordatix.base.model.home.Home
import com.dordatix.base.model.room.Room
import com.dordatix.base.peltavan.actions.parameters.homes.home.PlaceModuleInRoomReceivedAction
import com.dordatix.peltavan.actions.Action
import com.dordatix.peltavan.actions.ActionHandler
import com.dordatix.peltavan.actions.ActionResult
import com.dordatix.peltavan.dispatchers.Dispatcher
import com.google.common.collect.ImmutableList

class PlaceModuleInRoomReceivedHandler : ActionHandler<Home, PlaceModuleInRoomReceivedAction> {
    override fun handle(
        sourceDispatcher: Dispatcher<*>,
        model: Home,
        parameters: PlaceModuleInRoomReceivedAction,
        action: Action<*>
    ): ActionResult<Home> {
        val home = model
        val placeModuleInRoomAction = parameters
        // This is null when the home has no modules or no module with that id, so any non-null
        // target then differs and the move goes ahead.
        val previousRoomId = home.modules?.firstOrNull { it.id == placeModuleInRoomAction.moduleId }?.roomId()
        val newRoomId = placeModuleInRoomAction.roomId

        // Returning the same home here leaves relay ids and module lists untouched when the module
        // already sits in the target room.
        if (newRoomId == previousRoomId) {
            return ActionResult(home) // Nothing to change
        }

        // Only the matching module is rebuilt; other modules are kept as the same instances.
        val moduleList = home.modules?.map {
            if (it.id == placeModuleInRoomAction.moduleId) {
                it.toBuilder()
                    .setRoomId(newRoomId)
                    .build()
            } else {
                it
            }
        }

        // Rooms must be non-null here, because the !! throws otherwise.
        val roomList: List<Room> = PlaceModulesInRoomReceivedHandler.placeModulesInRoom(
            home.rooms!!, listOf(placeModuleInRoomAction.moduleId), newRoomId
        )

        return ActionResult(
            home.toBuilder()
                .setModules(ImmutableList.copyOf(moduleList))
                .setRooms(ImmutableList.copyOf(roomList))
                .build()
        )
    }
}
