/*
 * Runnable that fills the explanation screen for one PermissionRequest.
 * DefaultExplainPermissionController posts it to the main thread from showRequest. run picks text
 * and an illustration by request type and writes them into the controller's instructionView. For
 * the location-type permissions it calls showLocationInstructions instead.
 */
package com.dordatix.installer.android.block.permissions.defaultview;

import android.content.Context;

import androidx.appcompat.content.res.AppCompatResources;

import com.dordatix.zallevex.R;
import com.dordatix.installer.android.block.permissions.PermissionRequest;
import com.dordatix.logger.Logger;

public final class ExplainPermissionUpdater implements Runnable {

    public final DefaultExplainPermissionController controller;
    public final PermissionRequest request;

    public ExplainPermissionUpdater(DefaultExplainPermissionController controller, PermissionRequest request) {
        this.controller = controller;
        this.request = request;
    }

    @Override
    public void run() {
        // Reads controller.instructionView, so the controller's createView must have run before
        // this executes.
        switch (request) {
        case BluetoothInstallPermission: {
            Context context = controller.getActivity();
            if (context != null) {
                // The bluetooth details string is formatted with the app's own label, read from
                // its ApplicationInfo through the PackageManager.
                controller.instructionView.showInstruction(
                        AppCompatResources.getDrawable(context, R.drawable.nui_illu_full_large_enable_bluetooth),
                        context.getString(R.string.LIA__ENABLE_BLUETOOTH),
                        context.getString(R.string.LIA__ENABLE_BLUETOOTH_BLE_PRODUCT,
                                context.getApplicationInfo().loadLabel(context.getPackageManager()).toString()),
                        context.getString(R.string.LWI__ENABLE));
            } else {
                Logger.error("Context is null");
            }
            break;
        }
        case CameraPermission: {
            Context context = controller.getActivity();
            if (context != null) {
                controller.instructionView.showInstruction(
                        AppCompatResources.getDrawable(context, R.drawable.nui_illu_full_large_enable_camera),
                        context.getString(R.string.LIA__ENABLE_CAMERA),
                        context.getString(R.string.LIA__ENABLE_CAMERA_DETAILS),
                        context.getString(R.string.LWI__ENABLE));
            } else {
                Logger.error("Context is null");
            }
            break;
        }
        // WacPermission, HomeLocationPermission and NetcomPermission all show the same location
        // explanation.
        case WacPermission:
            controller.showLocationInstructions();
            break;
        case HomeLocationPermission:
            controller.showLocationInstructions();
            break;
        case NetcomPermission:
            controller.showLocationInstructions();
            break;
        // Other request types only log, and the view keeps whatever it showed before.
        default:
            Logger.error("Permission not handled by this view at this time");
            break;
        }
    }

}
