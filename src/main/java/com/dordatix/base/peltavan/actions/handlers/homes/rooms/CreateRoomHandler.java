/*
 * Starts room creation by sending a create request whose answer goes to a CreateRoomListener, and
 * leaves the room list unchanged. The list only grows later, when that listener dispatches a
 * received action that CreateRoomReceivedHandler applies.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.rooms;

import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.CreateRoomAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;
import com.google.common.collect.ImmutableList;

import java.util.Collections;

public class CreateRoomHandler implements ActionHandler<ImmutableList<Room>, CreateRoomAction> {
    public final HomeApi homeApi;

    public CreateRoomHandler(final HomeApi homeApi) {
        this.homeApi = homeApi;
    }


    @Override
    public final ActionResult<ImmutableList<Room>> handle(final Dispatcher<?> dispatcher,
                                                          final ImmutableList<Room> state,
                                                          final CreateRoomAction stateAction,
                                                          final Action<?> action) {
        // The promise is retained before the request so it stays open until the listener releases
        // it in onSuccess or onError.
        action.getPromise().retain();

        // Create room request:
        final CreateRoomListener createRoomListener = new CreateRoomListener(stateAction, dispatcher, action);
        this.homeApi.createRoom(stateAction.getHomeId(), stateAction.name, stateAction.type, createRoomListener);

        // The state is returned as is with no follow-up actions, because the new room is known
        // only once the server answers.
        return new ActionResult<>(state, Collections.emptyList());
    }
}
