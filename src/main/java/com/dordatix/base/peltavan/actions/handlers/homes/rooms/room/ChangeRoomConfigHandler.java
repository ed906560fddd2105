/*
 * Sends a room's new id, name and type to the home API and, once the server accepts the change or
 * reports nothing to modify, dispatches an UpdateRoomAsyncAction carrying the rebuilt room. handle
 * returns the unchanged room at once, so local state changes only after the server replies. The
 * source action's promise is retained before the request and released once on each listener path,
 * which keeps it open across the asynchronous call.
 */
package com.dordatix.base.peltavan.actions.handlers.homes.rooms.room;

import com.dordatix.api.GenericListener;
import com.dordatix.api.error.ErrorCode;
import com.dordatix.api.error.RequestError;
import com.dordatix.api.response.GenericResponse;
import com.dordatix.base.homeapi.HomeApi;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.model.room.RoomType;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.room.ChangeRoomConfigAction;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.room.UpdateRoomAsyncAction;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.actions.Action;
import com.dordatix.peltavan.actions.ActionHandler;
import com.dordatix.peltavan.actions.ActionResult;
import com.dordatix.peltavan.dispatchers.Dispatcher;

public class ChangeRoomConfigHandler implements ActionHandler<Room, ChangeRoomConfigAction> {
    public final HomeApi homeApi;

    public ChangeRoomConfigHandler(HomeApi homeApi) {
        this.homeApi = homeApi;
    }

    @Override
    public final ActionResult handle(final Dispatcher dispatcher, final Room room, final ChangeRoomConfigAction action, final Action sourceAction) {
        // Balanced by exactly one release, either in dispatchRoomUpdate or in the
        // non-NothingToModify error branch.
        sourceAction.getPromise().retain();
        String homeId = action.getHomeId();
        GenericListener listener = new GenericListener<GenericResponse>() {
            @Override
            public boolean onError(RequestError error, boolean wasStopped) {
                // The server says the room already matches, so the local update proceeds as on
                // success and the error counts as handled.
                if (error.errorCode.equals(ErrorCode.NothingToModify)) {
                    Logger.log("NothingToModify error response. Unnecessary request");
                    dispatchRoomUpdate(dispatcher, room, action, sourceAction);
                    return true;
                }
                // Other errors go to the dispatcher, which decides whether they were handled, and
                // no local update is dispatched.
                boolean handled = dispatcher.handleError(sourceAction, error, false);
                sourceAction.getPromise().release();
                return handled;
            }

            @Override
            public void onSuccess(GenericResponse object) {
                dispatchRoomUpdate(dispatcher, room, action, sourceAction);
            }
        };
        homeApi.updateRoom(homeId, action.roomId, action.roomName, action.roomType, listener);
        // The room is returned unchanged; the new values arrive through the follow-up action.
        return new ActionResult<>(room);
    }

    // Applies the new configuration to the local room and completes the source action.
    private static void dispatchRoomUpdate(Dispatcher dispatcher, Room room, ChangeRoomConfigAction action, Action sourceAction) {
        RoomType roomType = action.roomType;
        Room.Builder builder = room.toBuilder();
        builder.id(action.roomId);
        builder.name(action.roomName);
        // A null type keeps the room's current type, while id and name are always overwritten.
        if (roomType != null) {
            builder.type(action.roomType);
        }
        Room newRoom = builder.build();
        // The follow-up action shares the source promise, and the release comes only after the
        // dispatch.
        dispatcher.dispatchObject(new UpdateRoomAsyncAction(action.getHomeId(), newRoom), sourceAction.getPromise());
        sourceAction.getPromise().release();
    }
}
