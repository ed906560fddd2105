package com.dordatix.base.mapper.camera;

import com.dordatix.base.model.camera.SmartZoneConfig;
import com.dordatix.mapper.ObjectMapper;

/**
 * Builds a SmartZoneConfig from the fields registered on it.
 */
public class SmartZoneConfigMapper extends ObjectMapper {
  public SmartZoneConfigMapper(Class cls) {
    super(cls);
  }

  @Override
  public final Object onBeginParse() {
    return SmartZoneConfig.builder();
  }

  @Override
  public final Object onEndParse(Object obj) {
    SmartZoneConfig.Builder builder = (SmartZoneConfig.Builder) obj;
    return builder.build();
  }
}
