package com.dordatix.installer.request.android.block.home.selectroom;

/**
 * Back-reference that SelectRoomClickListener follows from the create button to the adapter's
 * listener.
 */
class DefaultSelectRoomAdapter$2 implements DefaultSelectRoomCreateItemView.Listener {
    public final DefaultSelectRoomAdapter outer;

    public DefaultSelectRoomAdapter$2(final DefaultSelectRoomAdapter outer) {
        this.outer = outer;
    }
}
