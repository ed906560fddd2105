/*
 * Applies a confirmed room deletion to the home. It drops the room from the room list and clears
 * the room id of each module that room listed. It then returns a rebuilt home with both lists
 * replaced.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.rooms;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.DeleteRoomReceivedAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.LinkedList;

public class DeleteRoomReceivedHandler implements ActionHandler<Home, DeleteRoomReceivedAction> {

    public DeleteRoomReceivedHandler() {
        super();
    }

    @Override
    public final ActionResult<Home> handle(final Dispatcher dispatcher,
                                           final Home state,
                                           final DeleteRoomReceivedAction stateAction,
                                           final Action action) {
        final ImmutableList<Room> rooms = state.rooms();

        // Remove room from cache:
        final LinkedList<Room> newRoomList = new LinkedList<>();
        final String roomId = stateAction.roomId;
        final LinkedList<String> roomModuleIdsToRemove = new LinkedList<>();

        // Iterate over rooms to remove the targeted room:
        if (rooms != null) {
            for (final Room room : rooms) {
                // Every room with the matching id is dropped and its module ids gathered, while
                // the other rooms keep their order.
                if (room.id().equals(roomId)) {
                    // Targeted room, collect its module ids:
                    final ImmutableList<String> roomModuleIds = room.moduleIdList();
                    if (roomModuleIds != null) {
                        roomModuleIdsToRemove.addAll(roomModuleIds);
                    }
                } else {
                    newRoomList.add(room);
                }
            }
        }

        // Detach modules of the removed room:
        final ImmutableList<Module> modules = state.modules();
        final LinkedList<Module> newModules = new LinkedList<>();

        if (modules != null) {
            for (final Module module : modules) {
                // For rooms [R1 holding m1, R2] and deletion of R1, module m1 is rebuilt with a
                // null room id, while every other module is kept as the same instance.
                if (roomModuleIdsToRemove.contains(module.id())) {
                    final Module.Builder moduleBuilder = module.toBuilder();
                    moduleBuilder.roomId(null);
                    newModules.add(moduleBuilder.build());
                } else {
                    newModules.add(module);
                }
            }
        }

        // Prepare new home instance:
        final Home.Builder homeBuilder = state.toBuilder();
        // A home whose rooms or modules were null comes back with empty lists for them, since
        // copies of the empty linked lists are set.
        homeBuilder.setModules(ImmutableList.copyOf(newModules));
        homeBuilder.setRooms(ImmutableList.copyOf(newRoomList));
        // The old home is not altered, because the new instance is built from a builder seeded
        // with its values.
        final Home newHome = homeBuilder.build();
        return new ActionResult<>(newHome);
    }
}
