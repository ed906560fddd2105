/*
 * Installer step controller for the permission-error screen. showRequest ignores its argument,
 * createView builds a PermissionErrorView wired back to this controller through
 * ControllerViewListener, and getTitle returns the installer setup title, or null with a log line
 * when no activity is attached. isVisible, once an error listener is set, calls onDismiss on it
 * and reports true, so the error step is dismissed as soon as visibility is queried; otherwise it
 * reports false.
 */
package com.dordatix.zallevex.install.hardware.permissions;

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

public class PermissionErrorController extends BlockController implements ShowPermissionErrorBlockView
{
    public ShowPermissionErrorListener listener;

    @Override
    public final void setErrorListener(final ShowPermissionErrorListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final void showRequest(PermissionRequest request)
    {
        // Do nothing
    }

    @Override
    public final boolean isVisible()
    {
        ShowPermissionErrorListener listener = this.listener;
        if (listener != null)
        {
            listener.onDismiss();
            return true;
        }

        return false;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container)
    {
        PermissionErrorView view = new PermissionErrorView(container.getContext());
        view.listener = new ControllerViewListener(this);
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
