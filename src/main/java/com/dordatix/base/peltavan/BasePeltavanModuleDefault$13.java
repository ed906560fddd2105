package com.dordatix.base.peltavan;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.homes.modules.BaseModulesAction;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.dordatix.nuava.common.collect.ImmutableList;

/**
 * Mapper that rebuilds the home with the given module list; every other home field comes from
 * toBuilder.
 */
class BasePeltavanModuleDefault$13  implements BaseDispatcher.Mapper {

    @Override
    public final Object map(Object obj, Object obj1, Object obj2)
    {
        Home home = (Home)obj;
        ImmutableList immutablelist = (ImmutableList)obj1;
        BaseModulesAction basemodulesaction = (BaseModulesAction)obj2;
        Home.Builder builder = home.toBuilder();
        builder.setModules(immutablelist);
        return builder.build();
    }

    public BasePeltavanModuleDefault$13() {}
}
