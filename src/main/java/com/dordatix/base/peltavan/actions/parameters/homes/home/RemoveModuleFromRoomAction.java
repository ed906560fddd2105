package com.dordatix.base.peltavan.actions.parameters.homes.home;

public class RemoveModuleFromRoomAction extends BaseHomeAction {
    /**
     * Protected no-argument constructor; the home id handed up is always null.
     */
    protected RemoveModuleFromRoomAction() {
        super(null);
    }
}
