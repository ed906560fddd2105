package com.dordatix.base.peltavan;

import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.room.BaseRoomAction;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.dordatix.nuava.common.collect.Collections2;
import com.dordatix.nuava.common.collect.ImmutableList;

import java.util.Collection;

/**
 * Mapper that writes a reduced room back into the room list.
 */
class BasePeltavanModuleDefault$17  implements BaseDispatcher.Mapper {

    @Override
    public final Object map(Object obj, Object obj1, Object obj2)
    {
        ImmutableList immutablelist = (ImmutableList)obj;
        Room room = (Room)obj1;
        BaseRoomAction baseroomaction = (BaseRoomAction)obj2;
        Collection collection = Collections2.transform(immutablelist,  new BasePeltavanModuleDefault$17$1(baseroomaction, room));

        // The copy keeps the list's order and length. Every room with the action's room id becomes
        // the given room.
        return ImmutableList.copyOf(collection);
    }

    public BasePeltavanModuleDefault$17() {}
}
