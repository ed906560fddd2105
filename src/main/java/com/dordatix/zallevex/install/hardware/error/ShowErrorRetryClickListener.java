/*
 * Handles the retry button of the error screen by finishing the error block through done(),
 * reached through the view's controller reference.
 */
package com.dordatix.zallevex.install.hardware.error;

import android.view.View;

import com.dordatix.workflow.Block;

public final class ShowErrorRetryClickListener implements View.OnClickListener {

    public final ShowErrorView view;

    public ShowErrorRetryClickListener(ShowErrorView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        ShowErrorController.ControllerRef controllerRef = this.view.controllerRef;
        // Clicks before createView has set the reference, or before the block is set, are ignored.
        if (controllerRef != null) {
            Block errorBlock = controllerRef.controller.errorBlock;
            if (errorBlock != null) {
                errorBlock.done();
            }
        }
    }
}
