/*
 * Handles two kinds of click on the room edit screen, chosen by the constructor's type. With type
 * 0 the container is the EditRoomView and the click confirms. It fills the interactor from the
 * view and either dispatches a create or change-config action through the interactor's dispatcher,
 * or skips the room update when nothing changed. With any other type the container is a
 * RoomTypeView and the click selects that room type. It moves the adapter's selection, redraws the
 * affected rows and, if the user has not set a name, fills in a default one for that type.
 */
package com.dordatix.base.kit.ui.management.room.edit

import android.view.View
import android.view.ViewGroup
import com.dordatix.base.model.room.Room
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.CreateRoomAction
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.room.ChangeRoomConfigAction
import com.dordatix.base.request.api.HomeKitNameValidationParameters
import com.dordatix.logger.Logger

/**
 * Type 0 handles the confirm button; any other value handles a room type row.
 */
class EditRoomClickListener(private val container: ViewGroup, private val type: Int) : View.OnClickListener {

  override fun onClick(v: View) {
    when (type) {
      0 -> {
        val roomItem = container as EditRoomView
        roomItem.nameInput.nameEditText.hideKeyboard()

        val nameField = roomItem.roomName
        // Nothing happens if the view has no room name yet or no host activity listener.
        if (nameField != null) {
          val listener = roomItem.hostActivityListener
          if (listener != null) {
            val type = roomItem.roomType
            val activity = listener.activity
            val moduleIds = activity.moduleIds
            val interactor = activity.interactor as EditRoomInteractorImpl
            // The loading state is set before the interactor's fields are filled and before any
            // action is dispatched.
            interactor.view?.setLoading(true)
            interactor.roomName = nameField
            interactor.roomType = type
            interactor.moduleIds = moduleIds
            val dispatcher = interactor.dispatcher
            // An existing room is compared against its stored copy in the room notifier; otherwise
            // a new room is created in the interactor's home.
            if (interactor.isExistingRoom) {
              val roomKey = interactor.roomKey
              if (roomKey == null) {
                Logger.error("RoomKey is null.")
              } else {
                val room = interactor.roomNotifier.getValue(roomKey) as Room?
                if (room == null) {
                  Logger.warn("Failed to retrieve home with id [%s, %s].", roomKey.homeId, roomKey.roomId)
                  Logger.error("Failed to retrieve home with id")
                } else if (interactor.roomName == room.name() && interactor.roomType === room.type()) {
                  // Nothing changed on the room itself
                  if (interactor.moduleIds == null) {
                    interactor.handler.post(RoomUnchangedRunnable(interactor))
                    return
                  }
                  interactor.placeModules()
                  return
                }
                val builder = dispatcher.newPromiseBuilder()
                // The same RoomActionCallback class with code 0 is registered as both the
                // completion and the error handler.
                builder.withCompletion(RoomActionCallback(interactor, 0))
                builder.withErrorHandler(RoomActionCallback(interactor, 0))
                builder.dispatchObject(ChangeRoomConfigAction(roomKey.homeId, roomKey.roomId, interactor.roomName, interactor.roomType))
              }
            } else {
              val home = interactor.home
              if (home == null) {
                Logger.error("Home is null.")
              } else {
                val builder = dispatcher.newPromiseBuilder()
                builder.withCompletion(RoomActionCallback(interactor, 0))
                builder.withErrorHandler(RoomActionCallback(interactor, 0))
                // Creation uses the home's id together with the name and type just copied onto the
                // interactor.
                builder.dispatchObject(CreateRoomAction(home.id(), interactor.roomName, interactor.roomType))
              }
            }
          }
        }
      }
      else -> {
        val typeItem = container as RoomTypeView
        val viewListener = typeItem.listener
        if (viewListener != null) {
          val clicked = typeItem.roomType
          // The adapter is reached through the row's listener, which must be a RoomActionCallback
          // whose target is an EditRoomAdapter, or the casts throw.
          val adapter = (viewListener as RoomActionCallback).target as EditRoomAdapter
          val oldPosition = adapter.selectedPosition
          // If the clicked type is not in the list, -1 is stored and logged, and the selection is
          // cleared.
          adapter.selectedPosition = adapter.roomTypes.indexOf(clicked)
          if (adapter.selectedPosition == -1) {
            Logger.error("Requested value not found.")
          }
          // Only the rows that changed are redrawn; for example, moving from row 2 to row 5
          // refreshes 2 and 5, while moving from -1 to 3 refreshes only 3.
          if (adapter.selectedPosition != oldPosition) {
            if (oldPosition != -1) {
              adapter.notifyItemChanged(oldPosition)
            }
            val newPosition = adapter.selectedPosition
            if (newPosition != -1) {
              adapter.notifyItemChanged(newPosition)
            }
          }
          adapter.viewListener?.let { value ->
            val roomItem = value.view
            roomItem.roomType = clicked
            roomItem.nameInput.setVisibility(View.VISIBLE)
            roomItem.confirmButton.setVisibility(View.VISIBLE)
            // A default name is made only while nameChanged is false, so a room that already has a
            // name keeps it.
            if (!roomItem.nameChanged) {
              var roomName = roomItem.context.getString(clicked.getNameId(roomItem.context))
              // Append the first number that gives a valid name
              if (!roomItem.nameInput.validateName(roomName)) {
                val prefix = "$roomName "
                var index = 1
                while (true) {
                  val increment = index + 1
                  // If no number up to Int.MAX_VALUE validates, the loop stops and the plain type
                  // name is kept.
                  if (index == Int.MAX_VALUE) {
                    break
                  }
                  if (roomItem.nameInput.validateName(prefix + increment)) {
                    roomName = prefix + increment
                    break
                  }
                  index = increment
                }
              }
              roomItem.roomName = roomName
              // Validation uses the new-room parameters, which have a null room id, against the
              // view's home.
              roomItem.nameInput.setParametersAndText(HomeKitNameValidationParameters.RoomValidationParameters(roomItem.home, null), roomItem.roomName)
            }
          }
        }
      }
    }
  }
}
