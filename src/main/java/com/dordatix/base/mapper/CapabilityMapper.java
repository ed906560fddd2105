/*
 * Maps JSON to a Capability: onBeginParse supplies a new Capability builder and onEndParse builds
 * the Capability from it.
 */
package com.dordatix.base.mapper;

import com.dordatix.base.model.capability.Capability;
import com.dordatix.mapper.ObjectMapper;

public class CapabilityMapper extends ObjectMapper {
  public CapabilityMapper(Class cls) {
    super(cls);
  }

  @Override
  public final Object onBeginParse() {
    return Capability.builder();
  }

  @Override
  public final Object onEndParse(Object obj) {
    // A non-builder argument throws ClassCastException.
    Capability.Builder builder = (Capability.Builder) obj;
    return builder.build();
  }
}
