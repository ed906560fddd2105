package com.dordatix.installer.request.android.block.home.createroom;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.dordatix.android.netatui.ui.button.LoadingButton;
import com.dordatix.base.kit.ui.error.ErrorDialogFragment;
import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.notifier.ModuleKey;
import com.dordatix.base.request.api.HomeKitNameValidationParameters;
import com.dordatix.zallevex.R;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

import java.util.ArrayList;

/**
 * Default view for CreateRoom: a DefaultRoomEditionView listing the room types offered for the
 * module.
 */
public class DefaultCreateRoomController extends BlockController implements CreateRoomContract.View
{
    public DefaultRoomEditionView roomEditionView;
    public CreateRoom presenter;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container)
    {
        this.roomEditionView = new DefaultRoomEditionView(container.getContext(), null);
        this.roomEditionView.setListener(new EditionViewListener(this));
        
        // Without an attached presenter, the view is returned with no room types.
        if (this.presenter != null)
        {
            Home home = (Home) this.presenter.homeNotifier.getValueFor(this.presenter.homeId);
            Module module = (Module) this.presenter.moduleNotifier.getValue(new ModuleKey(this.presenter.homeId, this.presenter.moduleId));
            // Both the home and the module must already be known to their notifiers; if either is
            // missing, this throws.
            if (home == null || module == null)
            {
                throw new IllegalStateException("Home cannot be null to be displayed");
            }
            // The room types offered depend on the module.
            ArrayList roomTypes = this.presenter.roomFilterManager.getRoomTypes(module);
            this.presenter.blockView.showRoomTypes(home, roomTypes);
        }

        return this.roomEditionView;
    }

    @Override
    public final void attachBlock(CreateRoom presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public final String getTitle()
    {
        return this.getActivity().getString(R.string.LIR__CREATE_NEW_ROOM);
    }

    @Override
    public final void showErrors(ArrayList errors)
    {
        AppCompatActivity activity = (AppCompatActivity) this.getActivity();
        // The button goes back to idle before the dialog, so it is reset even when no activity is
        // available.
        this.roomEditionView.createButton.setState(LoadingButton.State.IDLE);
        if (activity == null)
        {
            Logger.error("Activity is null.");
        }
        else
        {
            ErrorDialogFragment.Companion.newInstance(errors).showDialog(activity.getSupportFragmentManager());
        }
    }

    @Override
    public final void showLoading()
    {
        this.roomEditionView.createButton.setState(LoadingButton.State.LOADING);
    }

    @Override
    public final void showRoomTypes(Home home, ArrayList roomTypes)
    {
        DefaultRoomEditionView view = this.roomEditionView;
        // The validation parameters are rebuilt from the home each time types are shown.
        view.validationParameters = new HomeKitNameValidationParameters.RoomValidationParameters(home, null);
        DefaultRoomTypeAdapter adapter = view.roomTypeAdapter;
        // Contents are replaced, not appended, so repeated calls do not duplicate rows.
        adapter.roomTypes.clear();
        adapter.roomTypes.addAll(roomTypes);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final boolean isVisible()
    {
        // Navigates back and returns true when a presenter is attached; returns false otherwise.
        if (this.presenter != null)
        {
            this.presenter.navigateBack();
            return true;
        }
        return false;
    }

    /**
     * Listener given to the room edition view; it only keeps a reference to the controller.
     */
    static class EditionViewListener implements DefaultRoomEditionView.Listener
    {
        public final DefaultCreateRoomController controller;

        public EditionViewListener(final DefaultCreateRoomController controller)
        {
            this.controller = controller;
        }
    }
}
