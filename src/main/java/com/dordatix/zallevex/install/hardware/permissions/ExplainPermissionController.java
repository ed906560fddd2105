/*
 * Installer step controller for the permission-explanation screen. showRequest ignores the request
 * it is given, createView returns an ExplainPermissionView with an empty anonymous Listener, and
 * getTitle returns the installer setup title or null with a log line when no activity is attached.
 * isVisible, if a listener was stored through setListener2, calls onProceed on it and reports
 * true, so the step moves on as soon as visibility is queried.
 */
package com.dordatix.zallevex.install.hardware.permissions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.zallevex.R;
import com.dordatix.installer.android.block.permissions.ExplainPermissionBlockView;
import com.dordatix.installer.android.block.permissions.ExplainPermissionListener;
import com.dordatix.installer.android.block.permissions.PermissionRequest;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

public class ExplainPermissionController extends BlockController implements ExplainPermissionBlockView
{
    public ExplainPermissionListener listener;

    @Override
    public final void setListener2(final ExplainPermissionListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void showRequest(PermissionRequest request) {
        // Do nothing
    }

    @Override
    public final boolean isVisible()
    {
        ExplainPermissionListener listener = this.listener;
        if (listener != null) {
            listener.onProceed();
            return true;
        }

        return false;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container)
    {
        ExplainPermissionView view = new ExplainPermissionView(container.getContext());
        // Unlike the other permission views, this one is not linked back to its controller.
        view.listener = new ExplainPermissionView.Listener()
        {
            // nothing to do
        };
        return view;
    }

    @Override
    public final String getTitle()
    {
        Context context = super.getActivity();
        if (context == null)
        {
            Logger.log("Activity is null.");
            return null;
        }
        return context.getString(R.string.__INSTALLER_SETUP_TITLE);
    }

}
