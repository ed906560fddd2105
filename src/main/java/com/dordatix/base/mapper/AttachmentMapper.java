/*
 * Maps JSON to an Attachment: onBeginParse supplies a new Attachment builder and onEndParse builds
 * the Attachment from it.
 */
package com.dordatix.base.mapper;

import com.dordatix.base.model.attachment.Attachment;
import com.dordatix.mapper.ObjectMapper;

public class AttachmentMapper extends ObjectMapper {
  public AttachmentMapper(Class cls) {
    super(cls);
  }

  @Override
  public final Object onBeginParse() {
    return Attachment.builder();
  }

  @Override
  public final Object onEndParse(Object obj) {
    // A non-builder argument throws ClassCastException.
    Attachment.Builder builder = (Attachment.Builder) obj;
    return builder.build();
  }
}
