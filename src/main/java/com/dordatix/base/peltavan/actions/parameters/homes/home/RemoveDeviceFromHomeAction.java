package com.dordatix.base.peltavan.actions.parameters.homes.home;

public class RemoveDeviceFromHomeAction extends BaseHomeAction {
    /**
     * Restricted to subclasses and package code; it always passes a null home id.
     */
    protected RemoveDeviceFromHomeAction() {
        super(null);
    }
}
