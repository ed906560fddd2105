/*
 * Applies a move of several modules into one room to an immutable home. Each listed module gets
 * the target room id, and the room list is rebuilt so those ids appear only in the target room's
 * list. The companion function holds the room-side update and is shared with the single-module
 * handler, which passes a one-element list. Thermostat relay ids on rooms are also adjusted, so a
 * moved relay module no longer counts as the relay of its old room.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.home

import com.dordatix.base.model.home.Home
import com.dordatix.base.model.room.Room
import com.dordatix.base.peltavan.actions.parameters.homes.home.PlaceModulesInRoomReceivedAction
import com.dordatix.peltavan.actions.Action
import com.dordatix.peltavan.actions.ActionHandler
import com.dordatix.peltavan.actions.ActionResult
import com.dordatix.peltavan.dispatchers.Dispatcher
import com.google.common.collect.ImmutableList

class PlaceModulesInRoomReceivedHandler : ActionHandler<Home, PlaceModulesInRoomReceivedAction> {

    override fun handle(
        sourceDispatcher: Dispatcher<*>,
        model: Home,
        parameters: PlaceModulesInRoomReceivedAction,
        action: Action<*>
    ): ActionResult<Home> {
        val home = model
        val placeModulesInRoomAction = parameters

        // Modules whose ids are not listed keep their old room; listed ids that match no module
        // are ignored here.
        val moduleList = home.modules?.map {
            if (it.id in placeModulesInRoomAction.modulesId) {
                it.toBuilder()
                    .setRoomId(placeModulesInRoomAction.roomId)
                    .build()
            } else {
                it
            }
        }

        val roomList = placeModulesInRoom(
            home.rooms!!, placeModulesInRoomAction.modulesId, placeModulesInRoomAction.roomId
        )

        return ActionResult(
            home.toBuilder()
                .setModules(ImmutableList.copyOf(moduleList))
                .setRooms(ImmutableList.copyOf(roomList))
                .build()
        )
    }

    companion object {
        /**
         * Returns a new list with one rebuilt room per input room, in input order, and leaves the
         * input list unmodified. A room without a module list is treated as empty.
         */
        fun placeModulesInRoom(
            rooms: ImmutableList<Room>,
            moduleIds: List<String>,
            targetRoomId: String
        ): ArrayList<Room> {
            val roomList = ArrayList<Room>()
            rooms.forEach { room ->
                val isTargetRoom = room.id == targetRoomId
                // Copied into a mutable list so ids can be added or removed without touching the
                // immutable room.
                val moduleIdList = ArrayList(room.moduleIdList() ?: emptyList())
                val roomThermostatRaltId = room.thermRelayId()
                // In the target room, ids already present are not added again. Its relay becomes
                // the first moved id that is the relay of any input room, or null if no moved id
                // is. Example: moving [m1, m2] into room A while room B's relay is m2 gives A the
                // relay m2, and B ends with none.
                val newRoomThermostatRaltId = if (isTargetRoom) {
                    // Add new modules into room.
                    moduleIdList.addAll(moduleIds.filterNot { it in moduleIdList })
                    // If a valid relay thermostat module exist into the moved list
                    moduleIds.firstOrNull { potentialRelayThermostatId ->
                        rooms.any { potentialRelayThermostatId == it.thermRelayId() }
                    }
                } else {
                    // Delete thermostat relay module if it's in the moved list
                    if (moduleIds.contains(roomThermostatRaltId)) {
                        // A moved relay leaves its old room with no relay. removeAll then drops
                        // every moved id from this room's list, whether or not the room had it.
                        null
                    } else {
                        roomThermostatRaltId
                    }.also {
                        // Remove module from room module list.
                        moduleIdList.removeAll(moduleIds)
                    }
                }
                roomList.add(
                    room.toBuilder()
                        .moduleIdList(ImmutableList.copyOf(moduleIdList))
                        .thermRelayId(newRoomThermostatRaltId)
                        .build()
                )
            }
            return roomList
        }
    }
}
