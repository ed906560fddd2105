package com.dordatix.base.peltavan;

import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.room.BaseRoomAction;
import com.dordatix.nuava.common.base.Function;

/**
 * Function that replaces the room whose id equals the action's room id.
 */
class BasePeltavanModuleDefault$17$1 implements Function {

    @Override
    public final Object apply(Object obj)
    {
        Room room = (Room)obj;
        // Unlike the home replacer, this has no null check, so the list must not hold null rooms.
        return room.id().equals(action.roomId) ? replacement : room;
    }

    public final BaseRoomAction action;
    public final Room replacement;

    public BasePeltavanModuleDefault$17$1(BaseRoomAction baseroomaction, Room room)
    {
        action = baseroomaction;
        replacement = room;

    }
}
