/*
 * Screen for moving one or more modules of a home into a room. onCreate reads the home id and
 * module ids from the intent, builds the layout and links the view back to the activity. onResume
 * attaches a contract view to the interactor, works out which rooms every module can go to and
 * fills the adapter; onPause detaches the view. A successful result from the activity started with
 * request code 0 closes the screen.
 */
package com.dordatix.base.kit.ui.management.module.move;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.notifier.ModuleKey;
import com.dordatix.zallevex.R;
import com.dordatix.logger.Logger;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MoveModuleActivity extends Hilt_MoveModuleActivity {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both extras must be present; a missing home id or module id list throws before any
        // layout is set.
        final Intent args = getIntent();
        homeId = args.getStringExtra("ARG_HOME_ID");
        moduleIds = args.getStringArrayListExtra("ARG_MODULE_IDS");

        if (homeId == null || moduleIds == null) {
            throw new IllegalArgumentException("Missing required arguments, use start activity pattern.");
        }

        setContentView(R.layout.kui_activity_module_move);
        final Toolbar toolbar = findViewById(R.id.module_move_toolbar);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        moveModuleView = findViewById(R.id.module_move_view);

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // One contract view is created per activity and reused across every resume and pause.
        view = new ContractView(this);

        // Gives the view, and the click listeners reached through it, access to the home id,
        // module ids and interactor held here.
        moveModuleView.activityListener = new ActivityLink(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean result;
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Casts to the concrete interactor to reach its shared fields; any other Interactor
        // binding would throw here.
        final MoveModuleInteractorImpl interactorImpl = (MoveModuleInteractorImpl) interactor;

        // Attach the view, replacing any previously attached one
        final MoveModuleContract.View previousView = interactorImpl.attachedView;
        if (previousView != null) {
            interactorImpl.detachView(previousView);
        }
        interactorImpl.attachedView = view;

        // If the home is not found, only a log is written and the room list keeps whatever it
        // showed before.
        final Home home = (Home) interactorImpl.homeNotifier.getValueFor(homeId);
        if (home == null) {
            Logger.logFormatted("Failed to retrieve home with id %s.", homeId);
            Logger.log("Failed to retrieve home with id");
        } else {
            final ImmutableList<Room> homeRooms = home.rooms();
            final List<Room> availableRooms;
            // The list starts as all of the home's rooms, or as an empty list when the home has
            // none.
            if (homeRooms == null) {
                availableRooms = new ArrayList<>();
            } else {
                availableRooms = new ArrayList<>(homeRooms);
            }

            // Keep only the rooms every module can be placed in
            interactorImpl.roomId = null;
            // roomId takes the room of the first module found with a non-null room, and a module
            // in a different room is only logged. Each module that is found narrows the list by
            // intersection: for home rooms A, B and C, a first module allowing A and B and a
            // second allowing B and C leave only B. A missing module is skipped and does not
            // narrow the list.
            for (final String moduleId : moduleIds) {
                final ModuleKey key = new ModuleKey(homeId, moduleId);
                final Module module = (Module) interactorImpl.moduleNotifier.getValue(key);
                if (module == null) {
                    Logger.logFormatted("Failed to retrieve module with id [%s, %s].", homeId, moduleId);
                    Logger.log("Failed to retrieve module with id");
                    continue;
                }
                final String currentRoomId = interactorImpl.roomId;
                if (currentRoomId == null) {
                    interactorImpl.roomId = module.roomId();
                } else if (!currentRoomId.equals(module.roomId())) {
                    Logger.log("Modules come from more than one room.");
                }
                availableRooms.retainAll(interactorImpl.roomFilterManager.createFilterModel(home, module).rooms);
            }

            final MoveModuleContract.View attachedView = interactorImpl.attachedView;
            if (attachedView != null) {
                final String roomId = interactorImpl.roomId;
                // The attached view is expected to be this activity's ContractView.
                final MoveModuleView attachedModuleView = ((ContractView) attachedView).activity.moveModuleView;
                final MoveModuleAdapter adapter = attachedModuleView.adapter;
                final ArrayList<Room> rooms = adapter.rooms;
                // The adapter's list is replaced in place, the modules' current room is
                // preselected and the whole list is redrawn. selectedRoomId is mirrored so the
                // confirm button starts from that room.
                rooms.clear();
                rooms.addAll(availableRooms);
                adapter.selectRoomById(roomId);
                adapter.notifyDataSetChanged();
                attachedModuleView.selectedRoomId = roomId;
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // detachView clears the attached view only if it is this one.
        interactor.detachView(view);
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Request code 0 is the create-room launch; RESULT_OK finishes this screen, and any other
        // result keeps it open.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Filled in by the injection listener registered in the base class, which runs during
     * super.onCreate, so it can be used from that point on.
     */
    @Inject
    public MoveModuleContract.Interactor interactor;

    public MoveModuleView moveModuleView;
    /**
     * The ContractView created in onCreate; it is given to the interactor on resume and detached
     * on pause.
     */
    public MoveModuleContract.View view;

    public String homeId;
    public ArrayList<String> moduleIds;

    static class ContractView implements MoveModuleContract.View {

        public ContractView(MoveModuleActivity activity) {
            this.activity = activity;
        }

        /**
         * Maps true to the confirm button's LOADING state and false to IDLE.
         */
        public final void setLoading(final boolean isLoading) {
            activity.moveModuleView.confirmButton.setState(isLoading ? LoadingButton.State.LOADING : LoadingButton.State.IDLE);
        }

        public final MoveModuleActivity activity;
    }

    /**
     * Back-reference handed to the view so that its listeners can reach this activity's fields.
     */
    static class ActivityLink {

        public ActivityLink(MoveModuleActivity activity) {
            this.activity = activity;
        }

        public final MoveModuleActivity activity;
    }
}
