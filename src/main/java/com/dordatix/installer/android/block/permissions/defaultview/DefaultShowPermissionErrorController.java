/*
 * Shows the error screen when a permission was refused. The screen text needs two inputs that can
 * arrive in either order: errorView, built in createView, and request, set by showRequest. Both
 * paths call updatePermissionContent, which does nothing until both are present, so the text is
 * applied by whichever call comes second. The ShowPermissionErrorListener from setErrorListener is
 * notified from isVisible.
 */
package com.dordatix.installer.android.block.permissions.defaultview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.zallevex.R;
import com.dordatix.installer.android.block.permissions.PermissionRequest;
import com.dordatix.installer.android.block.permissions.ShowPermissionErrorBlockView;
import com.dordatix.installer.android.block.permissions.ShowPermissionErrorListener;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

public class DefaultShowPermissionErrorController extends BlockController implements ShowPermissionErrorBlockView {

    /**
     * Null until createView runs; the text setters below write into its public text views
     * directly.
     */
    public DefaultShowPermissionErrorView errorView;
    public ShowPermissionErrorListener listener;
    /**
     * Last request passed to showRequest; while it is null, updatePermissionContent does nothing.
     */
    public PermissionRequest request;

    @Override
    public final String getTitle() {
        Context context = getActivity();
        if (context == null) {
            Logger.error("Activity is null.");
            return null;
        }
        return context.getString(R.string.LIA__INSTALLER_SETUP_TITLE);
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        errorView = new DefaultShowPermissionErrorView(container.getContext(), null);
        // The view listener only holds a reference to this controller.
        errorView.setListener(new ShowPermissionErrorViewListener(this));

        // Covers the case where showRequest ran before the view existed, so the stored request is
        // applied now.
        updatePermissionContent();
        return errorView;
    }

    @Override
    public final void setErrorListener(ShowPermissionErrorListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the refused-location title, details and settings hint. It expects errorView to exist,
     * which updatePermissionContent checks before calling it. With no activity attached it logs
     * and leaves the old text in place.
     */
    public final void showLocationRefusedText() {
        Context context = getActivity();
        if (context != null) {
            String title = context.getString(R.string.LIA__COM_ENABLE_LOCATION_REFUSED_TITLE);
            String messageDetail = context.getString(R.string.LIA__COM_ENABLE_LOCATION_REFUSED_DETAILS);
            String settings = context.getString(R.string.LIA__GRANT_LOCATION_STEP_LOCATION_ON);
            errorView.titleView.setText(title);
            errorView.messageView.setText(messageDetail);
            errorView.settingView.setText(settings);
        } else {
            Logger.error("Context is null");
        }
    }

    public final void updatePermissionContent() {
        if (errorView == null || request == null) {
            return;
        }
        // Bluetooth and camera get their own refused texts, and the three location-type
        // permissions share showLocationRefusedText.
        switch (request) {
        case BluetoothInstallPermission:
            Context context = getActivity();
            if (context != null) {
                String title = context.getString(R.string.LIA__ENABLE_BLUETOOTH_REFUSED_TITLE);
                String messageDetail = context.getString(R.string.LIA__COM_ENABLE_BLUETOOTH_REFUSED_DETAILS);
                String settings = context.getString(R.string.LIA__SET_NEARBY_DEVICES);
                errorView.titleView.setText(title);
                errorView.messageView.setText(messageDetail);
                errorView.settingView.setText(settings);
            } else {
                Logger.error("Context is null");
            }
            break;
        case HomeLocationPermission:
            showLocationRefusedText();
            break;
        case WacPermission:
            showLocationRefusedText();
            break;
        case NetcomPermission:
            showLocationRefusedText();
            break;
        case CameraPermission:
            Context contextCamera = getActivity();
            if (contextCamera != null) {
                String title = contextCamera.getString(R.string.LIA__ENABLE_CAMERA_REFUSED_TITLE);
                String messageDetail = contextCamera.getString(R.string.LIA__ENABLE_CAMERA_REFUSED_DETAILS);
                String settings = contextCamera.getString(R.string.LIA__SET_CAMERA);
                errorView.titleView.setText(title);
                errorView.messageView.setText(messageDetail);
                errorView.settingView.setText(settings);
            } else {
                Logger.error("Context is null");
            }
            break;
        // Any other request logs an error and keeps whatever text the view already shows.
        default:
            Logger.error("Permission not handled by this view at this time");
            break;
        }
    }

    /**
     * Returns true after calling onDismiss when a listener is set; otherwise it returns false
     * without notifying.
     */
    @Override
    public final boolean isVisible() {
        if (listener != null) {
            listener.onDismiss();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void showRequest(PermissionRequest request) {
        // Stores the request before updating, so a later createView can still apply it.
        this.request = request;
        updatePermissionContent();
    }

}
