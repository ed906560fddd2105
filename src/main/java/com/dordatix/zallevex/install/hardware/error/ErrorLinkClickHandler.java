/*
 * Opens a link tapped in the error message. It finds the error controller through the view's
 * controller reference and asks that controller to start a VIEW intent for the URL.
 */
package com.dordatix.zallevex.install.hardware.error;

import android.content.Intent;
import android.net.Uri;

import com.dordatix.installer.base.blocks.InteractorBlock;

public final class ErrorLinkClickHandler {

    public final ShowErrorView view;

    public ErrorLinkClickHandler(ShowErrorView view) {
        this.view = view;
    }

    public final void openUrl(final String url) {
        Uri uri;
        ShowErrorController.ControllerRef controllerRef = this.view.controllerRef;
        // Does nothing while the view has no controller reference, which is set near the end of
        // ShowErrorController.createView, or while the controller has no error block yet.
        if (controllerRef != null) {
            ShowErrorController showErrorController = controllerRef.controller;

            InteractorBlock errorBlock = showErrorController.errorBlock;
            if (errorBlock != null) {
                // The block handed itself to its view (ShowError.execute), so its view is this controller.
                ShowErrorContract.View errorBlockView = showErrorController;
                uri = Uri.parse(url);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                errorBlockView.launchIntent(intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
