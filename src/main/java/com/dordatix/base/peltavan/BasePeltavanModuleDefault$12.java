package com.dordatix.base.peltavan;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.BaseModulesAction;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.dordatix.nuava.common.collect.ImmutableList;

/**
 * Dispatcher reducer that extracts the module list of the home a module-list action targets.
 */
class BasePeltavanModuleDefault$12 implements BaseDispatcher.Reducer {

    @Override
    public final Object reduce(Object obj, Object obj1)
    {
        Home home = (Home)obj;
        BaseModulesAction basemodulesaction = (BaseModulesAction)obj1;
        ImmutableList immutablelist = home.getModules();
        // A home without modules yields an empty list, so this reducer never returns null.
        return immutablelist != null ? immutablelist : ImmutableList.of();
    }

    public BasePeltavanModuleDefault$12() {}
}
