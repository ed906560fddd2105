/*
 * Object mapper for firmware replies: each parse starts with a fresh generated FirmwareInfo
 * builder and builds the value when the object ends.
 */
package com.dordatix.device.impl;

import com.dordatix.mapper.ObjectMapper;

public class FirmwareInfoMapper extends ObjectMapper {
    @Override
    public final Object onEndParse(Object abuilder) {
        return ((FirmwareInfo.Builder) abuilder).build();
    }

    @Override
    public final Object onBeginParse() {
        return new AutoValue_FirmwareInfo.Builder();
    }

    public FirmwareInfoMapper(Class<?> cls) {
        super(cls);
    }
}
