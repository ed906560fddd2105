/*
 * Carries a request pairing a device id with the home id passed up to BaseHomeAction.
 */
package com.dordatix.base.peltavan.actions.parameters.homes.home;

public class AssignDeviceAction extends BaseHomeAction {
    public final String deviceId;

    public AssignDeviceAction(String homeId, String deviceId) {
        super(homeId);
        this.deviceId = deviceId;
    }
}
