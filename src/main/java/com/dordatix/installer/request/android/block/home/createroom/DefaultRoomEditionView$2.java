package com.dordatix.installer.request.android.block.home.createroom;

/**
 * Adapter listener for the edition view; it only holds a reference to it.
 */
class DefaultRoomEditionView$2 implements DefaultRoomTypeAdapter.Listener
{
    public final DefaultRoomEditionView view;

    public DefaultRoomEditionView$2(DefaultRoomEditionView view)
    {
        this.view = view;
    }
}
