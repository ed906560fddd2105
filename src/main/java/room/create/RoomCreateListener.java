/*
 * Receives the outcome of the create-room action. An error is posted to the block's handler as a
 * SwitchRunnable carrying the room block and the error. A finish with a false code calls
 * onRoomCreated directly on the calling thread, while a true code does nothing further.
 */
package room.create;

import app.bridge.SwitchRunnable;

import com.dordatix.installer.request.android.block.home.createroom.CreateRoom;
import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.actions.ActionError;

public final class RoomCreateListener implements ActionError, ActionCompletion
{

    public final CreateRoom room;

    public RoomCreateListener(CreateRoom room)
    {
        this.room = room;
    }

    @Override
    public boolean onError(Object caller, Error error, boolean fatal)
    {
        CreateRoom room = this.room;
        room.handler.post(new SwitchRunnable(23, room, error));
        return true;
    }

    @Override
    public void onFinished(boolean code)
    {
        CreateRoom room = this.room;
        if (code)
            room.getClass();
        else
            room.onRoomCreated();
    }
}
