/*
 * Maps the result of a single-module action back into the module list by rebuilding the list with
 * each element passed through ModuleTreeReplacer.
 */
package com.dordatix.base.peltavan;

import com.dordatix.base.model.module.Module;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.module.BaseModuleAction;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;

public final class ModuleListMapper implements BaseDispatcher.Mapper {
    public final BasePeltavanModuleDefault peltavan;

    public ModuleListMapper(BasePeltavanModuleDefault basePeltavanModuleDefault) {
        this.peltavan = basePeltavanModuleDefault;
    }

    @Override
    public final Object map(Object obj, Object obj2, Object obj3) {
        // The three arguments must be an ImmutableList, a Module and a BaseModuleAction, in that
        // order; any other type throws ClassCastException.
        ImmutableList immutableList = (ImmutableList) obj;
        Module module = (Module) obj2;
        BaseModuleAction baseModuleAction = (BaseModuleAction) obj3;
        BasePeltavanModuleDefault basePeltavanModuleDefault = this.peltavan;
        basePeltavanModuleDefault.getClass();
        // Collections2.transform returns only a lazy view, so copyOf is what runs the replacer
        // once on each element and keeps a standalone immutable result. An empty list yields an
        // empty list.
        return ImmutableList.copyOf(Collections2.transform(immutableList, new BasePeltavanModuleDefault.ModuleTreeReplacer(basePeltavanModuleDefault, baseModuleAction, module)));
    }
}
