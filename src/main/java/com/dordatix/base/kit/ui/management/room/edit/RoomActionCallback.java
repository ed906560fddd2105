/*
 * Callback for the edit-room flow whose behaviour depends on the integer kind. As an error
 * handler, kind 0 posts an error dialog through the interactor's handler, and other kinds store
 * the error on the interactor. As a completion, kind 2 counts down finished module placements and,
 * after the last one, either finishes the screen or shows the stored error and reloads. Other
 * kinds, when not cancelled, locate a newly created room if needed and then start placing modules.
 */
package com.dordatix.base.kit.ui.management.room.edit;

import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.notifier.RoomKey;
import com.dordatix.logger.Logger;
import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.actions.ActionError;

import java.util.List;

public final class RoomActionCallback implements ActionError, ActionCompletion, RoomTypeView.Listener {
    public final int kind;
    /**
     * Cast to EditRoomInteractorImpl in onError and onFinished.
     */
    public final Object target;

    public RoomActionCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // com.dordatix.peltavan.actions.ActionError
    public boolean onError(Object action, Error error, boolean dispatchError) {
        switch (this.kind) {
            case 0:
                EditRoomInteractorImpl editRoomInteractorImpl = (EditRoomInteractorImpl) this.target;
                editRoomInteractorImpl.handler.post(new ShowErrorRunnable(editRoomInteractorImpl, error));
                // Returns whether a view was attached at the time of the call, while the dialog
                // itself is shown later by the posted runnable.
                return editRoomInteractorImpl.view != null;
            default:
                // Keep the error until all module placements have finished
                ((EditRoomInteractorImpl) this.target).error = error;
                return true;
        }
    }

    @Override // com.dordatix.peltavan.actions.ActionCompletion
    public void onFinished(boolean cancelled) {
        switch (this.kind) {
            case 2:
                EditRoomInteractorImpl editRoomInteractorImpl = (EditRoomInteractorImpl) this.target;
                // Example: with three modules pendingCount goes 3, 2, 1, 0, and only the third
                // completion enters the branch below.
                editRoomInteractorImpl.pendingCount--;
                if (editRoomInteractorImpl.pendingCount <= 0) {
                    // A non-null error means at least one placement reported a failure. With none,
                    // the screen closes with an OK result.
                    if (editRoomInteractorImpl.error == null) {
                        editRoomInteractorImpl.handler.post(new FinishEditRunnable(editRoomInteractorImpl));
                        return;
                    }
                    editRoomInteractorImpl.handler.post(new ShowErrorRunnable(editRoomInteractorImpl, editRoomInteractorImpl.error));
                    // After a failure, the home and room are reloaded with the same module ids so
                    // the view is rebound from current data.
                    editRoomInteractorImpl.loadHomeAndRoom(editRoomInteractorImpl.roomKey.homeId, editRoomInteractorImpl.roomKey.roomId, editRoomInteractorImpl.moduleIds);
                    return;
                }
                return;
            default:
                EditRoomInteractorImpl interactor = (EditRoomInteractorImpl) this.target;
                // Cancelled completions do nothing.
                if (!cancelled) {
                    // With no modules to place the edit is complete, so the screen closes at once.
                    if (interactor.moduleIds == null) {
                        interactor.handler.post(new FinishEditRunnable(interactor));
                        return;
                    }
                    // A new room's id is not known yet, so it is looked up in the home's room list
                    // by the entered type and name.
                    if (!interactor.isExistingRoom) {
                        String homeId = interactor.home.id();
                        List<Room> rooms = (List) interactor.roomListNotifier.getValue(homeId);
                        if (rooms == null) {
                            Logger.logFormat("Failed to retrieve rooms for home id %s.", homeId);
                            Logger.log("Failed to retrieve rooms for home id");
                        } else {
                            String roomId = null;
                            for (Room room : rooms) {
                                // A room matches only when both its type and its name equal the
                                // entered ones.
                                if (interactor.roomType != room.type() || !interactor.roomName.equals(room.name())) {
                                    continue;
                                }
                                if (roomId != null) {
                                    // Ambiguous match: the new room is treated as not found
                                    Logger.log("More than one candidate for newly added room.");
                                    roomId = null;
                                    break;
                                }
                                // Example: with rooms Bedroom "Alex" and Kitchen "Main" and
                                // Kitchen "Main" entered, the kitchen's id is kept. Two matching
                                // kitchens leave roomId null instead.
                                roomId = room.id();
                            }
                            // Without a match nothing is subscribed, so placeModules below has no
                            // room key unless one was set earlier.
                            if (roomId == null) {
                                Logger.log("Newly added room not found");
                            } else {
                                interactor.subscribeToRoom(new RoomKey(homeId, roomId));
                            }
                        }
                    }
                    // Runs for existing and new rooms alike.
                    interactor.placeModules();
                    return;
                }
                return;
        }
    }
}
