package com.dordatix.installer.request.android.block.home.createroom;

/**
 * Listener given to the room edition view; it only keeps a reference to the controller.
 */
class DefaultCreateRoomController$1 implements DefaultRoomEditionView.Listener
{
    public final DefaultCreateRoomController controller;

    public DefaultCreateRoomController$1(final DefaultCreateRoomController controller)
    {
        this.controller = controller;
    }
}
