package com.dordatix.base.peltavan;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction;
import com.dordatix.nuava.common.base.Function;

 /**
  * Function that swaps in the replacement home for the home whose id matches the action's home id.
  */
 class BasePeltavanModuleDefault$15$1
    implements Function
{

    @Override
    public final Object apply(Object obj)
    {
        Home home = (Home)obj;
        // Null entries and non-matching homes pass through unchanged, so the list keeps its size
        // and order.
        return home == null || !home.getId().equals(action.getHomeId()) ? home : replacement;
    }


    public final BaseHomeAction action;
    public final Home replacement;


    public BasePeltavanModuleDefault$15$1(BaseHomeAction basehomeaction, Home home)
    {
        action = basehomeaction;
        replacement = home;

    }
}
