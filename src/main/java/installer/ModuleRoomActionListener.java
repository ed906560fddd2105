/*
 * Relays an action's results to a SelectModuleRoom. Errors are posted to the room's handler as a
 * SwitchRunnable, and an unsuccessful finish moves the room to the MODULE_PLACED branch.
 */
package installer;

import app.bridge.SwitchRunnable;

import com.dordatix.installer.request.android.block.home.selectroom.SelectModuleRoom;
import com.dordatix.peltavan.actions.ActionCompletion;
import com.dordatix.peltavan.actions.ActionError;

public final class ModuleRoomActionListener implements ActionError, ActionCompletion {
    public final SelectModuleRoom room;
    
    public ModuleRoomActionListener(SelectModuleRoom room) {
        this.room = room;
    }

    @Override
    public boolean onError(Object o, Error error, boolean completed) {
        room.handler.post(new SwitchRunnable(1, room, error));
        // Returns true for every error, whatever the completed flag says.
        return true;
    }

    @Override
    public void onFinished(boolean success) {
        if (!success) {
            room.selectBranch(SelectModuleRoom.Case.MODULE_PLACED);
        }
    }
}
