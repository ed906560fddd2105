/*
 * Controller for the screen that asks whether to reset the device home. It keeps the block, the
 * image resource id and the view it builds in fields. The click listeners in the same package
 * reach the block through the ViewListener that createView installs. setImage runs from both
 * createView and setImageResId, so the image appears whichever of the two runs last.
 */
package com.dordatix.installer.android.block.reset.defaultview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.content.res.AppCompatResources;

import com.dordatix.zallevex.R;
import com.dordatix.installer.android.block.reset.ShouldResetDeviceHome;
import com.dordatix.installer.android.block.reset.ShouldResetDeviceHomeContract;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

public class DefaultShouldResetDeviceHomeController extends BlockController implements ShouldResetDeviceHomeContract.View {
    public ShouldResetDeviceHome block;
    public Integer imageResId;
    public DefaultShouldResetDeviceHomeView view;

    @Override
    public final String getTitle() {
        final Context activity = getActivity();
        // Logs and returns null instead of a title when getActivity() gives null.
        if (activity == null) {
            Logger.l("Activity is null.");
            return null;
        }
        return activity.getString(R.string.LIA__INSTALLER_SETUP_TITLE);
    }


    @Override
    public final boolean isVisible() {
        return false;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        view = new DefaultShouldResetDeviceHomeView(container.getContext(), null);
        view.setListener(new ViewListener(this));
        setImage();
        return view;
    }

    @Override
    public final void setBlock(final ShouldResetDeviceHome block) {
        this.block = block;
    }

    @Override
    public final void setImageResId(final Integer imageResId) {
        this.imageResId = imageResId;
        setImage();
    }

    private void setImage() {
        final Context context = getApplicationContext();

        // Returns without doing anything until both the view and the resource id exist. For
        // example, a call to setImageResId before createView only stores the id, and createView
        // shows the image later.
        if (view == null || imageResId == null || context == null) {
            return;
        }
        view.setViewModel(AppCompatResources.getDrawable(context, imageResId));
    }

    /**
     * Holds only a reference to the controller. The empty Listener interface serves as a handle
     * through which the click listeners reach the controller and its block.
     */
    static class ViewListener implements DefaultShouldResetDeviceHomeView.Listener {
        public final DefaultShouldResetDeviceHomeController controller;

        public ViewListener(DefaultShouldResetDeviceHomeController controller) {
            this.controller = controller;
        }
    }
}
