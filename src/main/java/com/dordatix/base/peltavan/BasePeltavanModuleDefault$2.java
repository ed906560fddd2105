package com.dordatix.base.peltavan;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.notifier.RoomKey;
import com.dordatix.peltavan.notifiers.Notifier;
import com.dordatix.nuava.common.collect.ImmutableList;
import com.dordatix.nuava.common.collect.ImmutableMap;

import java.util.Iterator;

/**
 * Notifier reducer that indexes every room of every home by a RoomKey built from the home id and
 * room id.
 */
class BasePeltavanModuleDefault$2 implements Notifier.Reducer {
    @Override
    public final Object reduce(Object obj)
    {
        ImmutableList immutablelist = (ImmutableList)obj;
        ImmutableMap.Builder builder = ImmutableMap.builder();
        Home home;
        for(Iterator iterator = immutablelist.iterator(); iterator.hasNext(); )
        {
            home = (Home)iterator.next();
            ImmutableList immutablelist1 = home.getRooms();
            // Homes with a null room list contribute no entries.
            if(immutablelist1 != null){
                // The put runs in the loop update, after each room is read, so each room is added
                // exactly once.
                Room room; for(Iterator iterator1 = immutablelist1.iterator(); iterator1.hasNext(); builder.put(new RoomKey(home.id(), room.id()), room) ){
                    room = (Room)iterator1.next();
                }
            }
        }


        return builder.build();
    }

    public BasePeltavanModuleDefault$2() {}
}
