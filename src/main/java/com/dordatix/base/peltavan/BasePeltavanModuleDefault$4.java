package com.dordatix.base.peltavan;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.room.Room;
import com.dordatix.base.peltavan.notifier.RoomKey;
import com.dordatix.peltavan.notifiers.Notifier;
import com.dordatix.nuava.common.collect.ImmutableList;
import com.dordatix.nuava.common.collect.ImmutableMap;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Notifier reducer that maps each room's RoomKey to the home modules whose room id equals that
 * room's id.
 */
class BasePeltavanModuleDefault$4 implements Notifier.Reducer {

    @Override
    public final Object reduce(Object obj)
    {
        ImmutableList immutablelist = (ImmutableList)obj;
        ImmutableMap.Builder builder = ImmutableMap.builder();
        Home home;
        for(Iterator iterator = immutablelist.iterator(); iterator.hasNext(); )
        {
            home = (Home)iterator.next();
            Object obj1 = home.getModules();
            ImmutableList immutablelist1 = home.getRooms();
            if(immutablelist1 != null)
            {
                Room room; for(Iterator iterator1 = immutablelist1.iterator(); iterator1.hasNext(); )
                {
                    room = (Room)iterator1.next();
                    String s = room.id();
                    // Each room gets a fresh list, so a room with no modules still gets an entry
                    // with an empty list.
                    LinkedList linkedlist = new LinkedList();
                    // When a home has no modules, every room in it maps to an empty list.
                    if(obj1 != null)
                    {
                        BasePeltavanModuleDefault$4$1 holder = new BasePeltavanModuleDefault$4$1(s);
                        // Only the home's top-level modules are scanned; sub-modules are not
                        // assigned to rooms here.
                        Module imodule; for(Iterator iterator2 = ((Collection) (obj1)).iterator(); iterator2.hasNext(); )
                        {
                            imodule = (Module)iterator2.next();
                            // Comparing from the room side means modules with a null room id
                            // simply never match.
                            if(holder.roomId.equals(imodule.roomId()))
                                linkedlist.add(imodule);
                        }

                    }
                    // For example, rooms r1 and r2 with module m1 in r1 give r1 mapped to [m1] and
                    // r2 mapped to [].
                    builder.put(new RoomKey(home.getId(), s), ImmutableList.copyOf(linkedlist));
                }

            }
        }

        return builder.build();
    }

    public BasePeltavanModuleDefault$4() {}
}
