package com.dordatix.base.peltavan.actions.parameters.homes.home;

public class SetThermModeAction extends BaseHomeAction {
    /**
     * Protected, and the home id given to the superclass is null.
     */
    protected SetThermModeAction() {
        super(null);
    }
}
