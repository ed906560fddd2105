/*
 * Drives the room picker screen of one setup block. It builds the view tree, fills it with the
 * rooms that the block's room filter yields for the current home and module, and relays loading,
 * error and back requests. setSelectModuleRoom must run before createView, and createView must run
 * before showLoading, showError or showRoomList, because those read selectModuleRoom or view
 * without null checks. The ViewListener created here is the last link of the listener chain that
 * SelectRoomClickListener walks from a clicked row back to selectModuleRoom.
 */
package com.dordatix.installer.request.android.block.home.selectroom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.dordatix.base.filter.RoomFilterModel;
import com.dordatix.base.kit.ui.error.ErrorDialogFragment;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.notifier.ModuleKey;
import com.dordatix.zallevex.R;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;
import com.google.common.collect.ImmutableList;

import java.util.ArrayList;

/**
 * View for SelectModuleRoom block.
 *
 */
public class DefaultSelectModuleRoomController extends BlockController implements SelectModuleRoomContract.View {
    /**
     * Block that holds the home and module ids, notifiers and dispatcher; it stays null until
     * setSelectModuleRoom, and createView relies on it being set.
     */
    public SelectModuleRoom selectModuleRoom;
    public DefaultSelectModuleRoomView view;
    public DefaultSelectModuleRoomView.Listener listener;

    @Override
    public final String getTitle() {
        return getActivity().getString(R.string.LIR__INSTALLER_SETUP_TITLE);
    }

    @NonNull
    @Override
    public final View createView(@NonNull final LayoutInflater inflater, @NonNull final ViewGroup container) {
        // A new listener is made on each createView call; it only carries a back reference to this
        // controller for the click chain.
        listener = new ViewListener(this);

        this.view = new DefaultSelectModuleRoomView(container.getContext(), null);
        this.view.setListener(this.listener);

        final SelectModuleRoom room = this.selectModuleRoom;
        // If the home or module lookup fails, the failure is logged and the view is returned
        // without rooms, so the list holds only its header and create-room rows.
        final Home home = (Home) room.homeNotifier.getValueFor(room.homeId);
        if (home == null) {
            Logger.log("Failed to retrieve home");
            Logger.logFormatted("Failed to retrieve home for id %s.", room.homeId);
        } else {
            final com.dordatix.base.model.module.Module module =
                    (com.dordatix.base.model.module.Module) room.moduleNotifier.getValue(new ModuleKey(room.homeId,
                                                                                                      room.moduleId));
            if (module == null) {
                Logger.log("Failed to retrieve module");
                Logger.logFormatted("Failed to retrieve module with identifier [%s, %s]", room.homeId, room.moduleId);
            } else {
                // The list goes through the block's own view reference, with the resolved module
                // name passed along for the header text.
                final SelectModuleRoomContract.View blockView = room.view;
                final RoomFilterModel model = room.roomFilter.createFilterModel(home, module);
                final String moduleName = room.moduleNameProvider.resolveName(module);
                blockView.showRoomList(model.rooms, moduleName);
            }
        }

        return this.view;
    }

    @Override
    public final boolean isVisible() {
        // With a block attached, this asks it to navigate back and returns true; with none, it
        // does nothing and returns false.
        if (this.selectModuleRoom != null) {
            this.selectModuleRoom.navigateBack();

            return true;
        }

        return false;
    }

    @Override
    public final void setSelectModuleRoom(@NonNull final SelectModuleRoom selectModuleRoom) {
        this.selectModuleRoom = selectModuleRoom;
    }

    @Override
    public final void showLoading() {
        this.view.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showError(@Nullable final ArrayList errors) {
        final FragmentActivity activity = (AppCompatActivity) getActivity();

        // The loading view is hidden before any dialog is shown, and it stays hidden even when no
        // activity is attached and only a log line is written.
        this.view.loadingView.setVisibility(View.INVISIBLE);

        if (activity != null) {
            final ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.Companion.newInstance(errors);

            errorDialogFragment.showDialog(activity.getSupportFragmentManager());
        } else {
            Logger.log("Activity is null.");
        }
    }

    @Override
    public final void showRoomList(@NonNull ImmutableList roomList,
                                   @NonNull String moduleName) {
        final DefaultSelectModuleRoomView moduleRoomView = this.view;
        final String headerText = getActivity().getString(R.string.LIR__PLACE_PRODUCT_IN_ROOM, moduleName);
        final DefaultSelectRoomView roomView = moduleRoomView.roomView;
        final DefaultSelectRoomAdapter adapter = roomView.adapter;
        final ArrayList rooms = adapter.rooms;
        // The adapter's list is replaced in place and fully refreshed. Then the header text is
        // stored and only position 0, the header row, is refreshed. With three rooms the adapter
        // reports five rows.
        rooms.clear();
        rooms.addAll(roomList);
        adapter.notifyDataSetChanged();
        final DefaultSelectRoomAdapter headerAdapter = roomView.adapter;
        headerAdapter.headerText = headerText;
        headerAdapter.notifyItemChanged(0);
    }

    static class ViewListener implements DefaultSelectModuleRoomView.Listener {
        public final DefaultSelectModuleRoomController controller;

        public ViewListener(final DefaultSelectModuleRoomController controller) {
            this.controller = controller;
        }
    }
}
