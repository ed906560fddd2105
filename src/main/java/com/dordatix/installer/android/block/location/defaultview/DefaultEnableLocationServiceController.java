/*
 * Shows a setup step that asks the user to turn on location. getTitle gives the shared installer
 * title. createView builds an InstallerInstructionView whose link opens the system location
 * settings screen. The listener given through setListener is notified from isVisible.
 */
package com.dordatix.installer.android.block.location.defaultview;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;

import com.dordatix.android.netatui.ui.installer.InstallerInstructionView;
import com.dordatix.zallevex.R;
import com.dordatix.installer.android.block.location.EnableLocationServiceBlockView;
import com.dordatix.installer.android.block.location.EnableLocationServiceListener;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

public class DefaultEnableLocationServiceController extends BlockController implements EnableLocationServiceBlockView {

    public EnableLocationServiceListener listener;

    /**
     * Returns null instead of a title when no activity is attached, after logging the error, so
     * callers must accept a null title.
     */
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
        InstallerInstructionView view = new InstallerInstructionView(container.getContext(), null);
        view.setListener(new InstallerInstructionView.Listener() {
            @Override
            public void onLinkClick() {
                // Opens the system location settings page through the controller, where the user
                // switches location on outside the app.
                DefaultEnableLocationServiceController.this.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
        });
        // The view is returned even when the context is null; in that case it shows no
        // illustration or text.
        Context context = container.getContext();
        if (context != null) {
            Drawable drawable = AppCompatResources.getDrawable(context, 2131231796);
            String title = context.getString(R.string.LIA__GRANT_LOCATION_ACCESS_TITLE);
            String messageDetail = context.getString(R.string.LIA__GRANT_LOCATION_ACCESS_MESSAGE);
            String settings = context.getString(R.string.LIA__ENABLE_LOCATION_OPEN_PARAMETERS_BTN);
            view.showInstruction(drawable, title, messageDetail, settings);
        } else {
            Logger.error("Context is null");
        }
        return view;
    }

    /**
     * Reports visible only when a listener is set, and calls onServiceEnabled on it before
     * returning true; with no listener it returns false and notifies nobody.
     */
    @Override
    public final boolean isVisible() {
        if (listener != null) {
            listener.onServiceEnabled();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void setListener(EnableLocationServiceListener listener) {
        this.listener = listener;
    }

}
