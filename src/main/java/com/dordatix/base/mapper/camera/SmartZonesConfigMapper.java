package com.dordatix.base.mapper.camera;

import com.dordatix.base.model.camera.SmartZonesConfig;
import com.dordatix.mapper.ObjectMapper;

/**
 * Builds a SmartZonesConfig from the fields registered on it.
 */
public class SmartZonesConfigMapper extends ObjectMapper {
  public SmartZonesConfigMapper(Class cls) {
    super(cls);
  }

  @Override
  public final Object onBeginParse() {
    return SmartZonesConfig.builder();
  }

  @Override
  public final Object onEndParse(Object obj) {
    SmartZonesConfig.Builder builder = (SmartZonesConfig.Builder) obj;
    return builder.build();
  }
}
