package com.dordatix.installer.request.android.block.home.createroom;

/**
 * Listener a room-type row gets from its holder; the row reaches the holder (and through it the
 * adapter) through this$1 when it is clicked.
 */
class DefaultRoomTypeAdapter$ViewHolder$1 implements DefaultRoomTypeItemView.Listener
{
    public final DefaultRoomTypeAdapter.ViewHolder this$1;

    public DefaultRoomTypeAdapter$ViewHolder$1(DefaultRoomTypeAdapter.ViewHolder holder)
    {
        this.this$1 = holder;
    }
}
