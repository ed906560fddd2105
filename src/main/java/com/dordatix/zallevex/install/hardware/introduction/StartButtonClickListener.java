/*
 * Handles the introduction's start button by calling done() on the introduction block, reached
 * through the view's controller reference.
 */
package com.dordatix.zallevex.install.hardware.introduction;

import android.view.View;

import com.dordatix.workflow.Block;

public final class StartButtonClickListener implements View.OnClickListener {

    public final HardwareIntroductionView view;

    public StartButtonClickListener(HardwareIntroductionView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        HardwareIntroductionController.ControllerRef
        controllerRef = this.view.controllerRef;
        // Clicks are ignored when the reference or the block is not yet set.
        if(controllerRef != null) {
            Block introductionBlock = controllerRef.controller.introductionBlock;
            if (introductionBlock != null) {
                introductionBlock.done();
            }
        }
    }
}
