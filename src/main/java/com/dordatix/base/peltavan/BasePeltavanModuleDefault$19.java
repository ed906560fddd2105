package com.dordatix.base.peltavan;

import app.module.replace.ModuleReplacer;
import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.BaseModuleAction;
import com.dordatix.nuava.common.base.Function;
import com.dordatix.nuava.common.collect.Collections2;
import com.dordatix.nuava.common.collect.ImmutableList;

/**
 * Function that puts an updated module into the list, either replacing a top-level entry or going
 * inside its parent's sub-module list.
 */
class BasePeltavanModuleDefault$19
    implements Function
{
    public BasePeltavanModuleDefault$19(BasePeltavanModuleDefault basePeltavanModuleDefault,BaseModuleAction basemoduleaction, Module imodule)
    {

        outer = basePeltavanModuleDefault;
        moduleAction = basemoduleaction;
        module =  imodule;
    }

    @Override
    public final Object apply(Object obj)
    {

        Module module = (Module)obj;
        Module modules = null;
        // Null entries map to null.
        if(module == null){}
        else{
            // A top-level id match is replaced outright by the given module.
            if(module.getId().equals(moduleAction.moduleId)){
                modules = this.module;
            }
            else{
               // A sub-module id is its parent id followed by "#<number>"
               if(module.getModules() != null && this.module.getId().replaceAll("#\\d*$", "").equals(module.getId())){
                    // For example, the replacement id "abc#2" strips to "abc", so only module
                    // "abc" gets its sub-modules rebuilt through ModuleReplacer.
                    Module.Builder builder = module.toBuilder();
                    builder.setModules(ImmutableList.copyOf(Collections2.transform(module.getModules(), new ModuleReplacer(moduleAction.moduleId, this.module))));
                    modules = builder.build();
                }
               // Modules that are neither the target nor its parent pass through unchanged.
               if(modules == null){
                  modules = module;
                }
            }
        }
        return modules;
    }


    public final BasePeltavanModuleDefault outer;
    public final BaseModuleAction moduleAction;
    public final Module module;
}
