package com.dordatix.zallevex.install.hardware.permissions;

import com.dordatix.installer.android.conductor.BlockController;

/**
 * Links a permission view to the controller that created it, so its button reaches the block
 * listener held by that controller.
 */
class ControllerViewListener implements EnableLocationServiceView.Listener, PermissionErrorView.Listener {

    public final BlockController controller;

    public ControllerViewListener(BlockController controller) {
        this.controller = controller;
    }
}
