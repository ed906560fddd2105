/*
 * A conductor block controller that serves as the select-home screen. setSelectedHome stores the
 * SelectHome block. createView builds a DefaultSelectHomeView, links it back through ViewListener
 * and posts a SelectHomeRunnable on the block's handler. showLoading, showHomes and showError
 * switch between the list and the loading view, and error details appear in an
 * ErrorDialogFragment. The block must be set before createView for that runnable to be posted, and
 * the show methods dereference homeView, so they must come after createView.
 */
package com.dordatix.installer.request.android.block.home.selecthome.defaultview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.base.kit.ui.error.ErrorDialogFragment;
import com.dordatix.base.model.error.FormattedError;
import com.dordatix.base.model.home.Home;
import com.dordatix.zallevex.R;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.installer.request.android.block.home.selecthome.SelectHome;
import com.dordatix.installer.request.android.block.home.selecthome.SelectHomeContract;
import com.dordatix.logger.Logger;

import org.jetbrains.annotations.NotNull;

import app.home.select.SelectHomeRunnable;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public class DefaultSelectHomeController extends BlockController implements SelectHomeContract.View {
    public DefaultSelectHomeView homeView;
    public SelectHome selectHome;

    @Override
    public final void setSelectedHome(SelectHome selectHome) {
        this.selectHome = selectHome;
    }

    @Override
    public final String getTitle() {
        // Without an attached activity, a warning is logged and the title is null.
        Context context = getActivity();
        String activityTitle = null;
        if (context == null) {
            Logger.warn("Activity is null.");
        } else {
            activityTitle = context.getString(R.string.LIR__INSTALLER_SETUP_TITLE);
        }

        return activityTitle;
    }

    @Override
    @NotNull
    public final View createView(@NotNull LayoutInflater inflater, @NotNull ViewGroup container) {
        homeView = new DefaultSelectHomeView(container.getContext(), null);
        homeView.setListener(new ViewListener(this));
        SelectHome _selectHome = selectHome;
        if (_selectHome != null) {
            // post queues the work on the block's handler, so it runs after createView has
            // returned the view.
            _selectHome.handler.post(new SelectHomeRunnable(_selectHome, 1));
        }

        return homeView;
    }

    @Override
    public final boolean isVisible() {
        // With a block set, this navigates back and returns true. With no block, it returns false
        // and does nothing.
        boolean backedUp;
        SelectHome _selectHome = selectHome;
        if (_selectHome != null) {
            _selectHome.navigateBack();
            backedUp = true;
        } else {
            backedUp = false;
        }

        return backedUp;
    }

    @Override
    public final void showLoading() {
        DefaultSelectHomeView view = homeView;
        // INVISIBLE hides the list but keeps its layout space, while the loading view takes its
        // place.
        view.recyclerView.setVisibility(View.INVISIBLE);
        view.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showHomes(@NotNull ArrayList<Home> homes) {
        homeView.setSelectableHomes(homes);
        homeView.recyclerView.setVisibility(View.VISIBLE);
        homeView.loadingView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void showError() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();

        DefaultSelectHomeView view = homeView;
        // The list is restored before the dialog opens, so the previously shown homes stay in
        // place behind it.
        view.recyclerView.setVisibility(View.VISIBLE);
        view.loadingView.setVisibility(View.INVISIBLE);

        if (activity == null) {
            Logger.warn("Activity is null.");
        } else {
            // The dialog gets a one-item list: a FormattedError with an icon, a title and a
            // description.
            FormattedError.Builder builder = new FormattedError.Builder(R.drawable.icon_error, activity.getString(R.string.LIR__ERROR));
            String description = activity.getString(R.string.KIT__MY_FB_ERROR);
            builder.description = (description);
            ErrorDialogFragment.Companion.newInstance(CollectionsKt.listOf(builder.build())).showDialog(activity.getSupportFragmentManager());
        }
    }

    /**
     * Class that handles DefaultSelectHomeController listener events.
     */
    static class ViewListener implements DefaultSelectHomeView.Listener {
        /**
         * HomeItemClickListener reads controller through this link to reach selectHome.
         */
        public final DefaultSelectHomeController controller;

        public ViewListener(DefaultSelectHomeController controller) {
            this.controller = controller;
        }
    }
}
