/*
 * Shows the explanation screen that comes before a permission request. createView builds an
 * InstallerInstructionView whose buttons notify the ExplainPermissionListener set through
 * setListener2. showRequest posts an ExplainPermissionUpdater to the main thread, which fills
 * instructionView with text for the requested permission. For the location-type requests it calls
 * showLocationInstructions instead. createView must have run before that posted update executes,
 * because the update writes into instructionView.
 */
package com.dordatix.installer.android.block.permissions.defaultview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;

import com.dordatix.android.netatui.ui.installer.InstallerInstructionView;
import com.dordatix.zallevex.R;
import com.dordatix.installer.android.block.permissions.ExplainPermissionBlockView;
import com.dordatix.installer.android.block.permissions.ExplainPermissionListener;
import com.dordatix.installer.android.block.permissions.PermissionRequest;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

public class DefaultExplainPermissionController extends BlockController implements ExplainPermissionBlockView {

    /**
     * Bound to the main looper, so posted updates touch views on the UI thread whichever thread
     * calls showRequest.
     */
    public final Handler handler;
    public ExplainPermissionListener listener;
    /**
     * Null until createView runs; it is written there and read by ExplainPermissionUpdater.
     */
    public InstallerInstructionView instructionView;

    public DefaultExplainPermissionController() {
        this.handler = new Handler(Looper.getMainLooper());
    }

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
        instructionView = new InstallerInstructionView(container.getContext(), null);
        instructionView.setListener(new InstallerInstructionView.Listener() {
            @Override
            public void onNextClick() {
                // The next button finishes the explanation (the block's onCancel ends it), so the
                // permission is asked next.
                if (listener != null) {
                    listener.onCancel();
                }
            }

            @Override
            public void onLinkClick() {
                // The link also reports onCancel, so both buttons lead to the same result, which
                // ExplainPermission turns into done().
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        return instructionView;
    }

    /**
     * Fills the view with the shared location explanation used for every location-type request;
     * with no activity attached it only logs and leaves the view unchanged.
     */
    public final void showLocationInstructions() {
        Context context = getActivity();
        if (context != null) {
            Drawable drawable = AppCompatResources.getDrawable(context, R.drawable.nui_illu_full_large_enable_location);
            String title = context.getString(R.string.LIA__COM_ENABLE_LOCATION);
            String messageDetail = context.getString(R.string.LIA__COM_ENABLE_LOCATION_DETAILS);
            String settings = context.getString(R.string.LWI__ENABLE);
            instructionView.showInstruction(drawable, title, messageDetail, settings);
        } else {
            Logger.error("Context is null");
        }
    }

    @Override
    public final void setListener2(ExplainPermissionListener explainPermissionListener) {
        this.listener = explainPermissionListener;
    }

    /**
     * With a listener set, returns true after calling onProceed, which ExplainPermission maps to
     * navigateBack; without one it returns false.
     */
    @Override
    public final boolean isVisible() {
        if (listener != null) {
            listener.onProceed();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final void showRequest(PermissionRequest request) {
        // Posting puts the update in the main thread's queue instead of running it inline, so it
        // runs after the UI work already queued there.
        handler.post(new ExplainPermissionUpdater(this, request));
    }

}
