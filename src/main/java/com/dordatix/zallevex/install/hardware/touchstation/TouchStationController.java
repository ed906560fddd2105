/*
 * Builds the touch-station screen and holds the block it serves. createView inflates the layout
 * into a vertical custom view, wires the next button to a listener that calls done() on the block,
 * and stores a controller reference on the view. setStation supplies that block.
 */
package com.dordatix.zallevex.install.hardware.touchstation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dordatix.zallevex.R;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

/**
 * The Controller related to {@link TouchStationContract.View}.
 */
public class TouchStationController extends BlockController
        implements TouchStationContract.View {

    /**
     * Read by the click listener and by isVisible, and both do nothing with it while it is null.
     */
    public TouchStation station;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        TouchStationView view = new TouchStationView(container.getContext(), null, 0);
        LayoutInflater.from(container.getContext()).inflate(R.layout.block_touch_station, view);
        view.setOrientation(LinearLayout.VERTICAL);

        View nextButton = view.findViewById(R.id.touch_station_next_button);
        nextButton.setOnClickListener(new TouchStationClickListener(view));

        view.controllerRef = new ControllerRef(this);
        return view;
    }

    @Override
    public final void setStation(TouchStation block) {
        station = block;
    }

    @Override
    public final boolean isVisible() {
        // With a block attached, this check also calls navigateBack on it and returns true;
        // without one it returns false.
        if (station == null) {
            return false;
        }

        station.navigateBack();
        return true;
    }

    @Override
    public final String getTitle(){
        Context context = getActivity();
        if(context == null) {
            Logger.warn("Activity is null.");
            // Returns null instead of a title when no activity is attached.
            return null;
        }
        return context.getString(R.string.__INSTALLER_SETUP_TITLE);
    }

    /** Gives the view's click listener access to this controller. */
    static final class ControllerRef {
        public final TouchStationController controller;

        public ControllerRef(TouchStationController controller) {
            this.controller = controller;
        }
    }
}
