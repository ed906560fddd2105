/*
 * Controller for the station-naming screen. createView inflates the form, stores its EditText on
 * the view, and routes both the submit button and the keyboard action to the view's submitName.
 * The view reaches this controller through a holder, either to read the NameStation block set by
 * setStation or to show the wrong-name dialog. Back handling asks the block to navigate back.
 */
package com.dordatix.zallevex.install.hardware.name;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.dialog2.DialogDismissListener;
import com.dordatix.android.netatui.ui.dialog.NetatAlertDialog;
import com.dordatix.zallevex.R;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

public class NameStationController extends BlockController implements NameStationContract.View
{
    /**
     * Null until setStation; submitName reads it to send the rename request.
     */
    public NameStation station;


    //region BlockController implementation

    @Override
    public final String getTitle()
    {
        String title = null;

        Activity activity = getActivity();

        if (activity == null)
        {
            Logger.error("Activity is null.");
        }
        else
        {
            title = activity.getString(R.string.__ZALLEVEX_DEFAULT_NAME);
        }

        return title;
    }


    @Override
    public final View createView(final LayoutInflater inflater, final ViewGroup container)
    {
        final NameStationView blockView = new NameStationView(container.getContext(), null, 0);

        inflater.from(container.getContext()).inflate(R.layout.block_name_station, blockView);

        // Stored on the view because submitName reads the entered text from this field.
        blockView.nameField = (EditText) blockView.findViewById(R.id.name_station_name);

        View submitButton = blockView.findViewById(R.id.name_station_submit);
        submitButton.setOnClickListener(new NameStationSubmitListener(blockView));

        blockView.nameField.setOnEditorActionListener(new NameStationEditorListener(blockView));
        // Puts focus on the name field so typing can start at once.
        blockView.nameField.requestFocus();

        blockView.setOrientation(LinearLayout.VERTICAL);
        blockView.controllerHolder = new NameStationControllerHolder(this);

        return blockView;
    }

    //endregion


    //region Navigation implementation

    @Override
    public final boolean isVisible()
    {
        // Returns true after the block navigates back; false when no block is set yet.
        if(station != null)
        {
            station.navigateBack();
            return true;
        }

        return false;
    }

    //endregion


    //region NameStationContract.View implementation

    @Override
    public final void showWrongNameError()
    {
        Activity activity = getActivity();

        // Without an Activity the dialog can't be built, so only an error is logged.
        if (activity == null)
        {
            Logger.error("Activity is null.");
        }
        else
        {
            NetatAlertDialog.Builder builder = new NetatAlertDialog.Builder(activity);
            // Reached both from submitName for invalid input and, through ShowWrongNameRunnable on
            // the main thread, when the rename request fails.
            builder.message = getActivity().getString(R.string.__INSTALLER_WRONG_STATION_NAME);
            builder.setPositiveButton(R.string.__OK, new DialogDismissListener(12));
            builder.showDialog();
        }
    }


    @Override
    public final void setStation(final NameStation station)
    {
        this.station = station;
    }

    //endregion


}
