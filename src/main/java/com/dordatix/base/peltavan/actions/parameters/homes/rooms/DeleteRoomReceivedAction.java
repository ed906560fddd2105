/*
 * Carries a room id with its home id and, like DeleteRoomAction, extends BaseHomeAction directly.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.rooms;

import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction;

public class DeleteRoomReceivedAction extends BaseHomeAction {
    public final String roomId;

    public DeleteRoomReceivedAction(String homeId, String roomId) {
        super(homeId);
        this.roomId = roomId;
    }
}
