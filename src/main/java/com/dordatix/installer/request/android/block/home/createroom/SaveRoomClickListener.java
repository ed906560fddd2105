/*
 * Handles the save click in the room edition view. It closes the keyboard, reads the validated
 * name and reaches the create-room presenter through the controller. If the presenter already
 * holds a room id, it places the module in that room. Otherwise it records the name, shows loading
 * and dispatches a CreateRoomAction whose completion goes to a RoomCreateListener.
 */
package com.dordatix.installer.request.android.block.home.createroom;

import android.text.TextUtils;
import android.view.View;

import com.dordatix.base.model.room.RoomType;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.CreateRoomAction;
import com.dordatix.peltavan.dispatchers.PromiseBuilder;

import room.create.RoomCreateListener;

public final class SaveRoomClickListener implements View.OnClickListener {
    public final DefaultRoomEditionView roomEdition;

    public SaveRoomClickListener(DefaultRoomEditionView roomEdition) {
        this.roomEdition = roomEdition;
    }

    @Override
    public final void onClick(View v) {
        roomEdition.nameInput.nameEditText.hideKeyboard();
        // The name is read once the keyboard is closed; a null name ends the click with nothing dispatched.
        String name = roomEdition.nameInput.getName();
        if (name != null) {
            DefaultRoomEditionView.Listener listener = roomEdition.listener;
            if (listener != null) {
                RoomType roomType = roomEdition.roomType;
                // The edition view's listener must be a
                // DefaultCreateRoomController.EditionViewListener for this cast. A null presenter
                // ends the click.
                CreateRoom createRoom = ((DefaultCreateRoomController.EditionViewListener) listener).controller.presenter;
                if (createRoom != null) {
                    // Skip creation when a room id is already set
                    if (!TextUtils.isEmpty(createRoom.roomId)) {
                        createRoom.placeModuleInRoom();
                    } else {
                        // The name is stored on the presenter, and loading is shown, before the
                        // action is dispatched.
                        createRoom.roomName = name;
                        createRoom.blockView.showLoading();
                        PromiseBuilder builder = createRoom.dispatcher.newPromiseBuilder();
                        // The completion handler is attached before dispatchObject, so it is in
                        // place when the action is sent.
                        builder.withCompletion(new RoomCreateListener(createRoom));
                        builder.dispatchObject(new CreateRoomAction(createRoom.homeId, name, roomType));
                    }
                }
            }
        }
    }
}
