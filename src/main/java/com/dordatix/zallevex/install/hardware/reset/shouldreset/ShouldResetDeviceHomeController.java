/*
 * Builds the reset-or-keep screen and holds the block it answers to. createView inflates the
 * layout into a vertical custom view, attaches one shared click listener to both controls and
 * stores a reference to this controller on the view. setBlock supplies the block that the listener
 * later calls selectBranch on.
 */
package com.dordatix.zallevex.install.hardware.reset.shouldreset;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dordatix.zallevex.R;
import com.dordatix.installer.android.block.reset.ShouldResetDeviceHome;
import com.dordatix.installer.android.block.reset.ShouldResetDeviceHomeContract;
import com.dordatix.installer.android.conductor.BlockController;
import com.dordatix.logger.Logger;

/**
 * The Controller related to {@link ShouldResetDeviceHomeContract.View}.
 */
public class ShouldResetDeviceHomeController extends BlockController
        implements ShouldResetDeviceHomeContract.View {
    /**
     * Null until setBlock runs; the click listener ignores clicks while it is null.
     */
    public ShouldResetDeviceHome home;

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container) {
        ShouldResetDeviceHomeView view = new ShouldResetDeviceHomeView(container.getContext(), null, 0);
        // The custom view is the root, so the layout's children are added to it and the
        // findViewById calls below search that content.
        LayoutInflater.from(container.getContext()).inflate(R.layout.block_should_reset_device_home, view);

        final ResetDeviceHomeClickListener listener = new ResetDeviceHomeClickListener(view);
        TextView keepLink = (TextView) view.findViewById(R.id.should_reset_device_home_keep);
        view.findViewById(R.id.should_reset_device_home_reset).setOnClickListener(listener);
        keepLink.setOnClickListener(listener);
        // ORs the underline flag into the existing paint flags so the others are kept.
        keepLink.getPaint().setFlags(keepLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        view.setOrientation(LinearLayout.VERTICAL);

        view.controllerRef = new ControllerRef(this);
        return view;
    }

    @Override
    public final void setBlock(ShouldResetDeviceHome block) {
        this.home = block;
    }

    @Override
    public final boolean isVisible() {
        // Always false for this screen.
        return false;
    }

    @Override
    public final String getTitle(){
        Context context = getActivity();
        if(context == null) {
            Logger.warn("Activity is null.");
            // Returns null instead of a title when no activity is attached.
            return null;
        }
        return context.getString(R.string.__INSTALLER_SETUP_TITLE);
    }

    @Override
    public final void setImageResId(Integer value) {}

    /** Gives the view's click listener access to this controller. */
    static final class ControllerRef {
        public final ShouldResetDeviceHomeController controller;

        public ControllerRef(ShouldResetDeviceHomeController controller) {
            this.controller = controller;
        }
    }
}
