/*
 * Maps JSON to a LinkedUser: onBeginParse supplies a new LinkedUser builder and onEndParse builds
 * the LinkedUser from it.
 */
package com.dordatix.base.mapper;

import com.dordatix.base.model.user.LinkedUser;
import com.dordatix.mapper.ObjectMapper;

public class LinkedUserMapper extends ObjectMapper {
  public LinkedUserMapper(Class cls) {
    super(cls);
  }

  @Override
  public final Object onBeginParse() {
    return LinkedUser.builder();
  }

  @Override
  public final Object onEndParse(Object obj) {
    // A non-builder argument throws ClassCastException.
    LinkedUser.Builder builder = (LinkedUser.Builder) obj;
    return builder.build();
  }
}
