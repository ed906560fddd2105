/*
 * Object mapper for install-check replies: it starts each parse with a generated
 * DeviceInstalledResponse builder and builds the value when the object ends.
 */
package com.dordatix.device.impl;

import com.dordatix.mapper.ObjectMapper;

public class DeviceInstalledResponseMapper extends ObjectMapper {
    @Override
    public final Object onEndParse(Object abuilder) {
         return ((DeviceInstalledResponse.Builder) abuilder).build();
    }

    @Override
    public final Object onBeginParse() {
        return new AutoValue_DeviceInstalledResponse.Builder();
    }

    public DeviceInstalledResponseMapper(Class<?> cls) {
        super(cls);
    }
}
