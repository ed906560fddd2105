/*
 * Shows the write-settings screen and sends its two buttons to system settings screens. bindBlock
 * must run before createView and before any click, because createView reads the block's
 * explanation and both actions read block.context. The view keeps the controller's listener, so
 * button presses come back here.
 */
package com.dordatix.installer.wac.block.writesettings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.installer.android.conductor.BlockController;

/** Controller of the write settings block interface. */
public class WriteSettingsController
        extends BlockController
        implements WriteSettingsContract.View {
    public WriteSettingsView view;
    public WriteSettings block;

    public final WriteSettingsView.Listener listener = new WriteSettingsView.Listener() {
        @Override
        public void onUpdateClicked() {
            try {
                // Opens the system update screen. If no activity handles the action, the exception
                // is caught and the click does nothing.
                Intent intent = new Intent("android.settings.SYSTEM_UPDATE_SETTINGS");
                block.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no screen to open, nothing to do
            }
        }

        @Override
        public void onSettingsClicked() {
            try {
                Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
                // The package URI, such as package: followed by this app's package name, points
                // the settings screen at this app's own write-settings switch.
                intent.setData(Uri.parse("package:" + block.context.getPackageName()));
                block.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // no screen to open, nothing to do
            }
        }
    };

    @Override
    public boolean isVisible() {
        // Always reports false, whatever the view's state.
        return false;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        //noinspection ConstantConditions
        view = new WriteSettingsView(container.getContext(), null);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Both buttons in the view reach this controller through this one listener.
        view.listener = listener;

        // restore view attributes
        setExplanation(block.explanation);

        return view;
    }

    @Override
    public void bindBlock(WriteSettings block) {
        this.block = block;
    }

    @Override
    public void setExplanation(String explanation) {
        // Needs the view from createView, so calling it before createView fails on a null view.
        view.explanationView.setText(explanation);
    }
}
