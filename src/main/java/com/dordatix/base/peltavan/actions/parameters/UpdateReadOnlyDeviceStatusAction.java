package com.dordatix.base.peltavan.actions.parameters;

import com.dordatix.base.model.GetReadOnlyDeviceStatusData;

/**
 * Carries only the read-only status payload, with no home or device id.
 */
public class UpdateReadOnlyDeviceStatusAction extends BaseDataAction {
    public final GetReadOnlyDeviceStatusData readOnlyStatusData;

    public UpdateReadOnlyDeviceStatusAction(GetReadOnlyDeviceStatusData statusData) {
        this.readOnlyStatusData = statusData;
    }
}
