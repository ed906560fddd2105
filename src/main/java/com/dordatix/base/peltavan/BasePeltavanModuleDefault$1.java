package com.dordatix.base.peltavan;

import com.dordatix.base.model.home.Home;
import com.dordatix.peltavan.notifiers.Notifier;
import com.dordatix.nuava.common.collect.ImmutableList;
import com.dordatix.nuava.common.collect.ImmutableMap;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Notifier reducer that maps each home id to that home's room list.
 */
class BasePeltavanModuleDefault$1  implements Notifier.Reducer {

    @Override
    public final Object reduce(Object obj)
    {
        ImmutableList immutablelist = (ImmutableList)obj;
        HashMap hashmap = new HashMap(immutablelist.size());
        Iterator iterator = immutablelist.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            Home home = (Home)iterator.next();
            String s = home.getId();
            ImmutableList immutablelist2 = home.getRooms();
            // Homes with a null id or a null room list are left out instead of being mapped to
            // null.
            if(s != null && immutablelist2 != null)
                hashmap.put(s, immutablelist2);
        } while(true);
        // If a home id repeats, the last home's rooms win because HashMap.put overwrites the
        // earlier entry.
        return ImmutableMap.copyOf(hashmap);
    }

    public BasePeltavanModuleDefault$1() {}
}
