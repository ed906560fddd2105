/*
 * Controller for the hardware introduction screen. createView inflates the layout into a
 * HardwareIntroductionView, wires the start button to a StartButtonClickListener, and then gives
 * the view a ControllerRef. Through that reference the listener finds the block that
 * HardwareIntroduction.execute passed to setIntroductionBlock. isVisible sends that block back
 * when one is set.
 */
package com.dordatix.zallevex.install.hardware.introduction;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dordatix.zallevex.R;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.installer.base.blocks.InteractorBlock;
import com.dordatix.logger.Logger;

public class HardwareIntroductionController extends BlockController implements HardwareIntroductionContract.View {

    public HardwareIntroduction introductionBlock;

    @Override
    public final String getTitle() {
        Context context = getActivity();

        String title = null;
        // Returns null, with a log entry, when no activity is attached.
        if (context == null) {
            Logger.log("Activity is null.");
        } else {
            title = context.getString(R.string.__INSTALLER_SETUP_TITLE);
        }
        return title;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        HardwareIntroductionView
        introductionView = new HardwareIntroductionView(container.getContext(), null, 0);

        inflater = LayoutInflater.from(introductionView.getContext());
        // The layout is inflated into the custom view itself, so the custom view becomes the root
        // returned below.
        inflater.inflate(R.layout.block_hardware_introduction, introductionView);

        View view = introductionView.findViewById(R.id.hardware_introduction_start_button);
        view.setOnClickListener(new StartButtonClickListener(introductionView));

        introductionView.setOrientation(LinearLayout.VERTICAL);

        ControllerRef
        controllerRef = new ControllerRef(this);
        // Set after the listener is attached; the listener reads it only when clicked.
        introductionView.controllerRef = controllerRef;
        return introductionView;
    }

    @Override
    public final boolean isVisible() {
        // Returns true only after asking a set block to navigate back; returns false, with no
        // action, before setIntroductionBlock has run.
        InteractorBlock<?> interactorBlock = this.introductionBlock;
        if (interactorBlock != null) {
            interactorBlock.navigateBack();
            return true;
        }
        return false;
    }

    @Override
    public final void setIntroductionBlock(HardwareIntroduction introductionBlock) {
        this.introductionBlock = introductionBlock;
    }

    static class ControllerRef {

        public final HardwareIntroductionController controller;

        public ControllerRef(HardwareIntroductionController controller) {
            this.controller = controller;
        }
    }
}
