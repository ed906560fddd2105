/*
 * Handles the answer to a create-room request. On success with a room id, it builds a Room from
 * that id plus the original action's name and type. It then dispatches a CreateRoomReceivedAction
 * that carries the same promise. On error it hands the error to the dispatcher. Both paths release
 * the promise once, which balances the retain made by CreateRoomHandler.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.rooms;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.model.response.CreateRoomResult;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.CreateRoomAction;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.CreateRoomReceivedAction;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionPromise;
import com.dordatix.peltavan.dispatchers.Dispatcher;

class CreateRoomListener implements GenericListener<GenericResponse<CreateRoomResult>> {

    public final CreateRoomAction createRoomAction;
    public final Dispatcher dispatcher;
    public final Action action;

    public CreateRoomListener(final CreateRoomAction createRoomAction,
                              final Dispatcher dispatcher,
                              final Action action) {
        this.createRoomAction = createRoomAction;
        this.dispatcher = dispatcher;
        this.action = action;
    }

    @Override
    public final boolean onError(final RequestError error, final boolean prolonged) {
        // The error is reported before the promise is released, and the dispatcher's answer
        // becomes this method's return value.
        final boolean result = this.dispatcher.handleError(this.action, error, false);
        this.action.getPromise().release();
        return result;
    }

    @Override
    public final void onSuccess(final GenericResponse<CreateRoomResult> response) {
        final CreateRoomResult body = response.body;

        // A missing body or room id dispatches nothing, but the promise is still released below,
        // so the action completes without changing the room list.
        if (body != null) {
            final String roomId = body.roomId;
            if (roomId != null) {
                final Room.Builder builder = Room.builder();
                builder.id(roomId);
                builder.name(this.createRoomAction.name);
                builder.type(this.createRoomAction.type);
                final Room room = builder.build();

                final CreateRoomReceivedAction action = new CreateRoomReceivedAction(this.createRoomAction.getHomeId(), room);
                final ActionPromise actionPromise = this.action.getPromise();
                // Dispatched while this listener still holds its retain on the promise, which is
                // released only afterwards.
                this.dispatcher.dispatchObject(action, actionPromise);
            }
        }

        // Done:
        this.action.getPromise().release();
    }
}
