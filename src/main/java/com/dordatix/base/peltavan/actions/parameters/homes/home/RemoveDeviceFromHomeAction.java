package com.dordatix.base.peltavan.actions.parameters.homes.home;

public class RemoveDeviceFromHomeAction extends BaseHomeAction {
    public final String deviceId;

    /**
     * Restricted to subclasses and package code; it names the home and the device to remove.
     */
    protected RemoveDeviceFromHomeAction(String homeId, String deviceId) {
        super(homeId);
        this.deviceId = deviceId;
    }
}
