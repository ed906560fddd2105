/*
 * Base-data action carrying only the id of a device to associate, set once at construction.
 */
package com.dordatix.base.peltavan.actions.parameters;

public class AssociateDeviceAction extends BaseDataAction {
    public final String deviceId;

    public AssociateDeviceAction(String deviceId) {
        this.deviceId = deviceId;
    }
}
