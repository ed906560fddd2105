package com.dordatix.base.peltavan;

import com.dordatix.base.model.BaseData;
import com.dordatix.base.model.user.User;
import com.dordatix.base.peltavan.actions.parameters.user.BaseUserAction;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;

/**
 * Mapper that rebuilds the base data with the given user; every other field comes from toBuilder.
 */
class BasePeltavanModuleDefault$7  implements BaseDispatcher.Mapper {

    @Override
    public final Object map(Object obj, Object obj1, Object obj2)
    {
        BaseData basedata = (BaseData)obj;
        User iuser = (User)obj1;
        BaseUserAction baseuseraction = (BaseUserAction)obj2;
        BaseData.Builder builder = basedata.toBuilder();
        builder.setUser(iuser);
        return builder.build();
    }

    public BasePeltavanModuleDefault$7() {}
}
