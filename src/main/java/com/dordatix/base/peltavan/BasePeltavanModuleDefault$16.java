package com.dordatix.base.peltavan;

import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.actions.parameters.homes.rooms.room.BaseRoomAction;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.dordatix.peltavan.exceptions.InvalidActionParametersException;
import com.dordatix.nuava.common.collect.ImmutableList;

import java.util.Iterator;

/**
 * Reducer that picks the room a room action targets out of a home's room list.
 */
class BasePeltavanModuleDefault$16  implements BaseDispatcher.Reducer {

    @Override
    public final Object reduce(Object obj, Object obj1)
        throws InvalidActionParametersException
    {
        ImmutableList immutablelist = (ImmutableList)obj;
        BaseRoomAction baseroomaction = (BaseRoomAction)obj1;
        BasePeltavanModuleDefault$16$1 holder = new BasePeltavanModuleDefault$16$1(baseroomaction);
        Room room = null;
        // The first room with a matching id is taken. Every room needs a non-null id because
        // equals is called on it.
        for(Iterator iterator = immutablelist.iterator(); iterator.hasNext(); )
        {
            Room candidate = (Room)iterator.next();
            if(candidate.id().equals(holder.action.roomId))
            {
                room = candidate;
                break;
            }
        }

        // A missing or null room id throws, so the mapper always receives an actual room.
        if(room == null)
            throw new InvalidActionParametersException("RoomId is invalid", baseroomaction);
        else
            return room;
    }

    public BasePeltavanModuleDefault$16() {}
}
