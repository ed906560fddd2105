package com.dordatix.base.peltavan;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.dordatix.nuava.common.collect.Collections2;
import com.dordatix.nuava.common.collect.ImmutableList;

import java.util.Collection;

/**
 * Mapper that writes a reduced home back into the home list by replacing each entry that has the
 * action's home id.
 */
class BasePeltavanModuleDefault$15  implements BaseDispatcher.Mapper {

    @Override
    public final Object map(Object obj, Object obj1, Object obj2)
    {
        ImmutableList immutablelist = (ImmutableList)obj;
        Home home = (Home)obj1;
        BaseHomeAction basehomeaction = (BaseHomeAction)obj2;
        BasePeltavanModuleDefault$15$1 replacer = new BasePeltavanModuleDefault$15$1(basehomeaction, home);
        Collection collection =  Collections2.transform(immutablelist, replacer);
        // The copy runs the replacer over every home and returns a new immutable list in the same
        // order.
        return ImmutableList.copyOf(collection);
    }

    public BasePeltavanModuleDefault$15() {}
}
