/*
 * Installer step controller for the location-service screen. createView builds an
 * EnableLocationServiceView wired back to this controller through ControllerViewListener, and
 * getTitle returns the installer setup title, or null with a log line when no activity is
 * attached. isVisible, if a listener has been set, calls onServiceEnabled on it and reports true,
 * so the step is passed as soon as visibility is queried; with no listener it reports false.
 */
package com.dordatix.zallevex.install.hardware.permissions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordatix.zallevex.R;
import com.dordatix.installer.android.block.location.EnableLocationServiceBlockView;
import com.dordatix.installer.android.block.location.EnableLocationServiceListener;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

public class EnableLocationServiceController extends BlockController implements EnableLocationServiceBlockView
{
    public EnableLocationServiceListener listener;

    @Override
    public final void setListener(final EnableLocationServiceListener listener)
    {
        this.listener = listener;
    }

    @Override
    public final boolean isVisible()
    {
        EnableLocationServiceListener listener = this.listener;
        if (listener != null)
        {
            listener.onServiceEnabled();
            return true;
        }

        return false;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container)
    {
        EnableLocationServiceView view = new EnableLocationServiceView(container.getContext());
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
