package com.dordatix.installer.request.android.block.home.selectroom;

/**
 * Back-reference that SelectRoomClickListener follows to reach this room list's listener.
 */
class DefaultSelectRoomView$1 implements DefaultSelectRoomAdapter.Listener {
    public final DefaultSelectRoomView view;

    public DefaultSelectRoomView$1(final DefaultSelectRoomView view) {
        this.view = view;
    }
}
