package com.dordatix.installer.request.android.block.home.selectroom;

/**
 * Carries only the controller reference. SelectRoomClickListener casts to this class to reach the
 * controller.
 */
class DefaultSelectModuleRoomController$1 implements DefaultSelectModuleRoomView.Listener {
    public final DefaultSelectModuleRoomController controller;

    public DefaultSelectModuleRoomController$1(final DefaultSelectModuleRoomController controller) {
        this.controller = controller;
    }
}
