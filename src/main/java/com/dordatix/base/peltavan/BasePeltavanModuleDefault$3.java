package com.dordatix.base.peltavan;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.notifier.ModuleKey;
import com.dordatix.peltavan.notifiers.Notifier;
import com.dordatix.nuava.common.collect.ImmutableList;
import com.dordatix.nuava.common.collect.ImmutableMap;

import java.util.Iterator;

/**
 * Notifier reducer that indexes every top-level module of every home by a ModuleKey built from the
 * home id and module id.
 */
class BasePeltavanModuleDefault$3  implements Notifier.Reducer {
    @Override
    public final Object reduce(Object obj)
    {
        ImmutableList immutablelist = (ImmutableList)obj;
        ImmutableMap.Builder builder = ImmutableMap.builder();
        Home home;
        for(Iterator iterator = immutablelist.iterator(); iterator.hasNext(); )
        {
            home = (Home)iterator.next();
            // Homes with a null module list contribute no entries. Sub-modules get no keys of
            // their own.
            ImmutableList immutablelist1 = home.getModules();
            if(immutablelist1 != null){ Module module; for(Iterator iterator1 = immutablelist1.iterator(); iterator1.hasNext(); builder.put(new ModuleKey(home.getId(), module.getId()), module) )
                    module = (Module)iterator1.next();
            }
        }

        return builder.build();
    }

    public BasePeltavanModuleDefault$3() {}
}
