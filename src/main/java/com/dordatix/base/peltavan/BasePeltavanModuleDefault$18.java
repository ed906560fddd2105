package com.dordatix.base.peltavan;

import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.BaseModuleAction;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.dordatix.peltavan.exceptions.InvalidActionParametersException;
import com.dordatix.nuava.common.collect.ImmutableList;

import java.util.Iterator;

/**
 * Reducer that finds the module a module action targets. It checks each top-level module, then
 * only one level of its sub-modules.
 */
class BasePeltavanModuleDefault$18  implements BaseDispatcher.Reducer {

    public final BasePeltavanModuleDefault outer;

    public BasePeltavanModuleDefault$18(BasePeltavanModuleDefault basePeltavanModuleDefault){
        outer = basePeltavanModuleDefault;
    }

    @Override
    public final Object reduce(Object obj, Object obj1)
        throws InvalidActionParametersException
    {
        ImmutableList immutablelist = (ImmutableList)obj;
        BaseModuleAction basemoduleaction = (BaseModuleAction)obj1;
        Module module = null;
        Iterator iterator = immutablelist.iterator();
        do{
            if(!iterator.hasNext())
                break;
            module = (Module)iterator.next();
            // A top-level id match ends the search with that module.
            if(module.getId().equals(basemoduleaction.moduleId))
                break;

                // Otherwise look for the module among the sub-modules
                if(module.getModules() != null)
                {
                    Iterator iterator1 = module.getModules().iterator();
                    Module imodule; do
                    {
                        if(!iterator1.hasNext())
                        {
                            imodule = null;
                            break;
                        }
                        imodule = (Module)iterator1.next();
                    } while(!imodule.getId().equals(basemoduleaction.moduleId));
                    // This is the matching sub-module, or null when none of this module's direct
                    // sub-modules match.
                    module = imodule;
                } else
                {
                    module = null;
                }

            // Null here means neither this module nor its children matched, so the scan moves on
            // to the next top-level module.
            if(module != null){
                break;
            }
        } while(true);
        // An empty list, or no match at either level, leaves module null and throws.
        if(module == null){
            throw new InvalidActionParametersException("moduleId is invalid", basemoduleaction);
        }else{
            return module;
        }

    }


}
