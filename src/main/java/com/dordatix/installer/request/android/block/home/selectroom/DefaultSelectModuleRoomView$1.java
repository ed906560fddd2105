package com.dordatix.installer.request.android.block.home.selectroom;

/**
 * Back-reference that SelectRoomClickListener follows to reach the outer view's listener.
 */
class DefaultSelectModuleRoomView$1 implements DefaultSelectRoomView.Listener {
    public final DefaultSelectModuleRoomView view;

    public DefaultSelectModuleRoomView$1(final DefaultSelectModuleRoomView view) {
        this.view = view;
    }
}
