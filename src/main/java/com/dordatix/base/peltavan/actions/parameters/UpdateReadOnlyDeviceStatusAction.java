package com.dordatix.base.peltavan.actions.parameters;

import com.dordatix.base.model.GetReadOnlyDeviceStatusData;

import org.json.JSONObject;

/**
 * Carries the read-only status payload; a device push also gives its home and device ids and its
 * raw payload.
 */
public class UpdateReadOnlyDeviceStatusAction extends BaseDataAction {
    public final GetReadOnlyDeviceStatusData readOnlyStatusData;
    public String homeId;
    public String deviceId;
    public JSONObject rawPush;

    public UpdateReadOnlyDeviceStatusAction(GetReadOnlyDeviceStatusData statusData) {
        this.readOnlyStatusData = statusData;
    }

    public UpdateReadOnlyDeviceStatusAction(String homeId, String deviceId, GetReadOnlyDeviceStatusData statusData, JSONObject rawPush) {
        this(statusData);
        this.homeId = homeId;
        this.deviceId = deviceId;
        this.rawPush = rawPush;
    }
}
