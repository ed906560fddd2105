package com.dordatix.base.peltavan;

import com.dordatix.base.peltavan.actions.parameters.homes.home.BaseHomeAction;

 /**
  * Holds the home action so the lookup loop can read its home id.
  */
 class BasePeltavanModuleDefault$14$1
{

    public final BaseHomeAction action;

    public BasePeltavanModuleDefault$14$1(BaseHomeAction basehomeaction)
    {
        action = basehomeaction;
    }
}
