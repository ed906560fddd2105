/*
 * Maps JSON to GetReadOnlyDeviceStatusData with a new builder per parse, built at the end; unlike
 * the other mappers here, its target class is fixed.
 */
package com.dordatix.base.mapper;

import com.dordatix.base.model.GetReadOnlyDeviceStatusData;
import com.dordatix.mapper.ObjectMapper;

public final class GetReadOnlyDeviceStatusMapper extends ObjectMapper {
  public GetReadOnlyDeviceStatusMapper() {
    super(GetReadOnlyDeviceStatusData.class);
  }

  @Override
  public final Object onBeginParse() {
    return GetReadOnlyDeviceStatusData.builder();
  }

  @Override
  public final Object onEndParse(Object obj) {
    // Any other object throws ClassCastException.
    GetReadOnlyDeviceStatusData.Builder builder = (GetReadOnlyDeviceStatusData.Builder) obj;
    return builder.build();
  }
}
