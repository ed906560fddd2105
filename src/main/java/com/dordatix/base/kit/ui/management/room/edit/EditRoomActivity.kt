/*
 * Drives a screen that either creates a room in a home or edits an existing one, depending on the
 * intent's update flag. onCreate reads the extras and sets up the toolbar and EditRoomView. It
 * also creates one ContractView and gives the room view a HostActivityListener, which lets click
 * handling reach this activity. Each onResume attaches that ContractView to the interactor,
 * replacing any view already attached, and asks it to load the home, room and module ids. onPause
 * stops room observation and detaches the view. When the interactor calls bindRoom, the room view,
 * type list and selection are filled, and a bound room turns the screen into update mode with a
 * delete menu.
 */
package com.dordatix.base.kit.ui.management.room.edit

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.dordatix.android.netatui.ui.button.LoadingButton
import com.dordatix.base.kit.ui.management.room.delete.DeleteRoomDialogFragment
import com.dordatix.base.model.home.Home
import com.dordatix.base.model.room.Room
import com.dordatix.base.model.room.RoomType
import com.dordatix.base.peltavan.notifier.RoomKey
import com.dordatix.base.request.api.HomeKitNameValidationParameters
import com.dordatix.zallevex.R
import javax.inject.Inject

@java.lang.Deprecated
open class EditRoomActivity : Hilt_EditRoomActivity() {

  @Inject internal lateinit var interactor: EditRoomContract.Interactor
  lateinit var view: EditRoomContract.View
  lateinit var roomView: EditRoomView
  lateinit var homeId: String
  /**
   * Stays null when creating a room, because only update mode reads the room id extra.
   */
  var roomId: String? = null
  /**
   * Starts from the intent but is also set to true by bindRoom once a room is bound.
   */
  var isUpdate: Boolean = false
  /**
   * Optional module ids handed to the interactor on every resume; null when the extra is absent.
   */
  var moduleIds: ArrayList<String>? = null

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val intent = intent
    homeId = intent.getStringExtra(ARG_HOME_ID)
        ?: throw IllegalArgumentException("Missing required arguments, use start activity pattern.")
    isUpdate = intent.getBooleanExtra(ARG_IS_UPDATE, false)
    roomId = if (isUpdate) {
      intent.getStringExtra(ARG_ROOM_ID) ?: throw IllegalArgumentException("Missing required arguments, use start activity pattern.")
    } else {
      null
    }
    moduleIds = intent.getStringArrayListExtra(ARG_MODULE_IDS)

    setContentView(R.layout.kui_activity_room_edit)
    val toolbar = findViewById<Toolbar>(R.id.room_edition_toolbar)
    setSupportActionBar(toolbar)
    val supportActionBar = supportActionBar
    roomView = findViewById(R.id.room_edition_view)
    if (supportActionBar != null) {
      // Add back button to ActionBar
      supportActionBar.setDisplayHomeAsUpEnabled(true)
      // Set the title according to new or update room
      supportActionBar.setTitle(if (isUpdate) R.string.KIT__EDIT_ROOM else R.string.KIT__CREATE_NEW_ROOM)
    }
    // Only this one instance is ever attached and detached, so detachView in onPause matches what
    // onResume attached.
    view = ContractView()

    // EditRoomClickListener goes through this to reach the activity's interactor and module ids.
    roomView.hostActivityListener = HostActivityListener(this)
  }

  final override fun onCreateOptionsMenu(menu: Menu): Boolean {
    // The delete item exists only in update mode; bindRoom calls invalidateOptionsMenu after
    // setting isUpdate so the menu is built again.
    if (isUpdate) {
      menuInflater.inflate(R.menu.kui_menu_edit_room, menu)
    }
    return true
  }

  final override fun onOptionsItemSelected(item: MenuItem): Boolean {
    val menuId = item.itemId
    return when {
      menuId == android.R.id.home -> {
        onBackPressed()
        true
      }
      menuId == R.id.edit_room_delete -> {
        DeleteRoomDialogFragment().apply {
          arguments = Bundle().apply {
            // The delete dialog gets the home and room ids packed as a RoomKey under
            // "ARG_ROOM_KEY".
            putParcelable("ARG_ROOM_KEY", RoomKey(homeId, roomId))
          }
        }.show(supportFragmentManager, "DeleteRoomDialogFragment")
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  final override fun onPause() {
    super.onPause()
    // Observation stops before the view is detached, while the interactor still has it.
    interactor.stopObservingRoom()
    interactor.detachView(view)
  }

  final override fun onResume() {
    super.onResume()
    // Casts to EditRoomInteractorImpl, so any other injected Interactor implementation throws a
    // ClassCastException here.
    val impl = interactor as EditRoomInteractorImpl
    val currentView = impl.view
    // A view left over from an earlier attach is detached first, so only this screen's
    // ContractView is attached.
    if (currentView != null) {
      impl.detachView(currentView)
    }
    impl.view = view
    (interactor as EditRoomInteractorImpl).loadHomeAndRoom(homeId, roomId, moduleIds)
  }

  /**
   * The screen as seen by the interactor (attached in onResume, detached in onPause).
   */
  inner class ContractView : EditRoomContract.View {
    @JvmField val activity: EditRoomActivity = this@EditRoomActivity

    override fun setLoading(isInProgress: Boolean) {
      roomView.confirmButton.setState(if (isInProgress) LoadingButton.State.LOADING else LoadingButton.State.IDLE)
    }

    /**
     * A null room means create mode, so the fields are cleared, the name input is hidden and the
     * button reads Confirm.
     */
    override fun bindRoom(home: Home, room: Room?, roomTypes: ArrayList<RoomType>) {
      if (room != null) {
        isUpdate = true
        invalidateOptionsMenu()
      }
      roomView.home = home
      if (room == null) {
        roomView.roomType = null
        roomView.roomName = null
        // Set to false so that the first room type picked fills in a default name.
        roomView.nameChanged = false
        roomView.nameInput.setVisibility(View.GONE)
        roomView.nameInput.setParametersAndText(HomeKitNameValidationParameters.RoomValidationParameters(home, null), null)
        roomView.confirmButton.setText(roomView.context.getString(R.string.KIT__CONFIRM))
      } else {
        // Use RoomType Custom if room type is Unknown
        roomView.roomType = if (room.type() === RoomType.Unknown) RoomType.Custom else room.type()
        roomView.roomName = room.name()
        // Set to true so that picking a type later keeps the existing name instead of replacing
        // it.
        roomView.nameChanged = true
        roomView.nameInput.setParametersAndText(HomeKitNameValidationParameters.RoomValidationParameters(home, room.id()), roomView.roomName)
        roomView.nameInput.setVisibility(View.VISIBLE)
        roomView.confirmButton.setText(roomView.context.getString(R.string.KIT__EDIT_ROOM))
        roomView.confirmButton.setVisibility(View.VISIBLE)
      }
      val adapter = roomView.adapter
      val selectedType = roomView.roomType
      adapter.roomTypes = roomTypes
      // No type selects -1, and indexOf also gives -1 if the type is not in the list; for example,
      // Custom at index 3 selects row 3.
      adapter.selectedPosition = if (selectedType == null) -1 else roomTypes.indexOf(selectedType)
      adapter.notifyDataSetChanged()
    }
  }

  companion object {

    const val DEFAULT_CODE = 0
    const val ARG_HOME_ID = "arg_home_id"
    const val ARG_ROOM_ID = "arg_room_id"
    const val ARG_IS_UPDATE = "arg_is_update"
    const val ARG_MODULE_IDS = "arg_module_ids"
  }
}
