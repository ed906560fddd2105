package com.dordatix.base.peltavan;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.peltavan.actions.parameters.homes.BaseHomesAction;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;

/**
 * Dispatcher reducer that selects the home list out of the base data for home-list actions.
 */
class BasePeltavanModuleDefault$8 implements BaseDispatcher.Reducer {
    @Override
    public final Object reduce(Object obj, Object obj1)
    {
        BaseData basedata = (BaseData)obj;
        BaseHomesAction basehomesaction = (BaseHomesAction)obj1;
        return basedata.getHomes();
    }

    public BasePeltavanModuleDefault$8() {}
}
