package com.dordatix.installer.android.block.reset.defaultview;

/**
 * Listener handed to the view. Click handlers cast it back to reach the controller and its block.
 */
class DefaultShouldResetDeviceHomeController$1 implements DefaultShouldResetDeviceHomeView.Listener {
    public final DefaultShouldResetDeviceHomeController controller;

    public DefaultShouldResetDeviceHomeController$1(DefaultShouldResetDeviceHomeController pDefaultShouldResetDeviceHomeController) {
        controller = pDefaultShouldResetDeviceHomeController;
    }
}
