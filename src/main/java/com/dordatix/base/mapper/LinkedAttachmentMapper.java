/*
 * Maps JSON to a LinkedAttachment: each parse starts from a new LinkedAttachment builder, which
 * onEndParse builds into the result.
 */
package com.dordatix.base.mapper;

import com.dordatix.base.model.attachment.LinkedAttachment;
import com.dordatix.mapper.ObjectMapper;

public class LinkedAttachmentMapper extends ObjectMapper {
  public LinkedAttachmentMapper(Class cls) {
    super(cls);
  }

  @Override
  public final Object onBeginParse() {
    return LinkedAttachment.builder();
  }

  @Override
  public final Object onEndParse(Object obj) {
    // A non-builder argument throws ClassCastException.
    LinkedAttachment.Builder builder = (LinkedAttachment.Builder) obj;
    return builder.build();
  }
}
