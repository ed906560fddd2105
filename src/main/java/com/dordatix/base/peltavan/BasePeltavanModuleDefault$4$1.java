package com.dordatix.base.peltavan;

/**
 * Holds the current room id for the module filter loop.
 */
class BasePeltavanModuleDefault$4$1
{

    public final String roomId;

    public BasePeltavanModuleDefault$4$1(String s)
    {
        roomId = s;
    }
}
