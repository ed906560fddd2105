package com.dordatix.base.peltavan;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.peltavan.actions.parameters.homes.BaseHomesAction;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.dordatix.nuava.common.collect.ImmutableList;

/**
 * Mapper that rebuilds the base data with the given home list; every other field comes from
 * toBuilder.
 */
class BasePeltavanModuleDefault$9  implements BaseDispatcher.Mapper{

    @Override
    public final Object map(Object obj, Object obj1, Object obj2)
    {
        BaseData basedata = (BaseData)obj;
        ImmutableList immutablelist = (ImmutableList)obj1;
        BaseHomesAction basehomesaction = (BaseHomesAction)obj2;
        BaseData.Builder builder = basedata.toBuilder();
        builder.setHomes(immutablelist);
        return builder.build();
    }

    public BasePeltavanModuleDefault$9() {}
}
