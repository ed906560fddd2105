package com.dordatix.installer.request.android.block.home.selectroom;

/**
 * Back-reference that SelectRoomClickListener follows from a room row to the adapter's listener.
 */
class DefaultSelectRoomAdapter$1 implements DefaultSelectRoomItemView.Listener {
    public final DefaultSelectRoomAdapter outer;

    public DefaultSelectRoomAdapter$1(final DefaultSelectRoomAdapter outer) {
        this.outer = outer;
    }
}
