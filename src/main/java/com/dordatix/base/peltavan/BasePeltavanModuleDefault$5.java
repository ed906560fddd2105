package com.dordatix.base.peltavan;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.model.module.ModuleType;
import com.dordatix.peltavan.notifiers.Notifier;
import com.dordatix.nuava.common.collect.ImmutableList;
import com.dordatix.nuava.common.collect.ImmutableMap;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Notifier reducer that maps each home id to the modules whose module type is enabled.
 */
class BasePeltavanModuleDefault$5  implements Notifier.Reducer {

    @Override
    public final Object reduce(Object obj)
    {
        ImmutableList immutablelist = (ImmutableList)obj;
        ImmutableMap.Builder builder = ImmutableMap.builder();
        Home home;
        for(Iterator iterator = immutablelist.iterator(); iterator.hasNext();)
        {
            home = (Home)iterator.next();
            Object obj1 = home.getModules();
            String s = home.getId();
            // Each home gets its own list, so a home without modules still maps to an empty list.
            LinkedList linkedlist = new LinkedList();
            if(obj1 != null){
                Module module;
                ModuleType moduletype;
                boolean flag;
                for(Iterator iterator1 = ((Collection) (obj1)).iterator(); iterator1.hasNext(); ){
                    module = (Module) iterator1.next();
                    moduletype = module.getModuleType();
                    // A module with no type counts as disabled and is left out.
                    if(moduletype != null && moduletype.enabled){
                        flag = true;
                    } else{
                        flag = false;
                    }
                    if (flag == true){
                        // Kept modules stay in the same order as the home's module list.
                        linkedlist.add(module);
                    }
                }

            }
            // The map is keyed by home id alone, so each home needs a distinct id.
            builder.put(s, ImmutableList.copyOf(linkedlist));
        }


        return builder.build();
    }

    public BasePeltavanModuleDefault$5() {}
}
