package com.dordatix.base.peltavan;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.peltavan.actions.parameters.user.BaseUserAction;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;

/**
 * Dispatcher reducer that selects the user out of the base data for user actions.
 */
class BasePeltavanModuleDefault$6  implements BaseDispatcher.Reducer {

    @Override
    public final Object reduce(Object obj, Object obj1)
    {
        BaseData basedata = (BaseData)obj;
        BaseUserAction baseuseraction = (BaseUserAction)obj1;
        return basedata.getUser();
    }

    public BasePeltavanModuleDefault$6() {}
}
