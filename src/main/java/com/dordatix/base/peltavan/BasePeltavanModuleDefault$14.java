package com.dordatix.base.peltavan;

import com.dordatix.base.model.home.Home;
import com.dordatix.base.peltavan.actions.parameters.GetHomeStatusAction;
import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction;
import com.dordatix.peltavan.dispatchers.BaseDispatcher;
import com.dordatix.peltavan.exceptions.InvalidActionParametersException;
import com.dordatix.nuava.common.collect.ImmutableList;

import java.util.Iterator;

 /**
  * Reducer that picks the home a home action targets out of the home list.
  */
 class BasePeltavanModuleDefault$14 implements BaseDispatcher.Reducer
{
    public final BasePeltavanModuleDefault outer;

    public BasePeltavanModuleDefault$14(BasePeltavanModuleDefault basePeltavanModuleDefault)
    {
        outer = basePeltavanModuleDefault;
    }

    @Override
    public final Object reduce(Object obj, Object obj1)
        throws InvalidActionParametersException
    {
        ImmutableList immutablelist = (ImmutableList)obj;
        BaseHomeAction basehomeaction = (BaseHomeAction)obj1;
        BasePeltavanModuleDefault$14$1 holder = new BasePeltavanModuleDefault$14$1(basehomeaction);
        Home home = null;
        // The first home whose id matches wins. Ids are compared from the home side, so every home
        // in the list needs a non-null id.
        for(Iterator iterator = immutablelist.iterator(); iterator.hasNext(); )
        {
            Home candidate = (Home)iterator.next();
            if(candidate.getId().equals(holder.action.getHomeId()))
            {
                home = candidate;
                break;
            }
        }

        // An unknown or null home id throws InvalidActionParametersException instead of returning
        // null.
        if(home == null)
            throw new InvalidActionParametersException("HomeId is invalid", basehomeaction);
        // Only a home status request may run on the read-only home
        if("read_only_home_id".equals(home.getId()) && !(basehomeaction instanceof GetHomeStatusAction))
            throw new InvalidActionParametersException("This action can't be executed on a read only home", basehomeaction);
        else
            return home;
    }
}
