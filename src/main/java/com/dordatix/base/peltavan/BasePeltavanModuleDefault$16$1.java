package com.dordatix.base.peltavan;

import com.dordatix.base.peltavan.actions.parameters.homes.rooms.room.BaseRoomAction;

/**
 * Holds the room action so the lookup loop can read its room id.
 */
class BasePeltavanModuleDefault$16$1
{

    public final BaseRoomAction action;

    public BasePeltavanModuleDefault$16$1(BaseRoomAction baseroomaction)
    {
        action = baseroomaction;
    }
}
