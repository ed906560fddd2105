package com.dordatix.base.peltavan.actions.parameters.homes.home;

public class SetThermModeAction extends BaseHomeAction {
    /**
     * Protected, and the home id is handed on to the superclass.
     */
    protected SetThermModeAction(String homeId) {
        super(homeId);
    }
}
