/*
 * Listener handed to DefaultShowPermissionErrorView that only keeps a reference to its controller,
 * since the Listener interface declares no methods.
 */
package com.dordatix.installer.android.block.permissions.defaultview;

public final class ShowPermissionErrorViewListener implements DefaultShowPermissionErrorView.Listener {

    public final DefaultShowPermissionErrorController controller;

    public ShowPermissionErrorViewListener(DefaultShowPermissionErrorController controller) {
        this.controller = controller;
    }

}
