/*
 * Applies a created room to the room list by returning a new immutable list with the received room
 * appended, leaving the previous list untouched.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.rooms;

import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.CreateRoomReceivedAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.LinkedList;

public class CreateRoomReceivedHandler implements ActionHandler<ImmutableList<Room>, CreateRoomReceivedAction> {

    public CreateRoomReceivedHandler() {
    }


    @Override
    public final ActionResult<ImmutableList<Room>> handle(final Dispatcher<?> dispatcher,
                                                          final ImmutableList<Room> state,
                                                          final CreateRoomReceivedAction stateAction,
                                                          final Action<?> action) {
        // Existing rooms keep their order and the received room goes last, so state [A, B] with
        // received room C becomes [A, B, C].
        final LinkedList<Room> newRoomList = new LinkedList<>();

        // Copy existing:
        newRoomList.addAll(state);

        // Add received room:
        newRoomList.add(stateAction.room);

        // A fresh immutable copy is returned, so the previous state list is not modified, and no
        // follow-up actions are produced.
        return new ActionResult<>(ImmutableList.copyOf(newRoomList), Collections.emptyList());
    }
}
