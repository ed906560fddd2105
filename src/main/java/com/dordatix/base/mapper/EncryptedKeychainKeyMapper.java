/*
 * Maps JSON to an EncryptedKeychainKey: each parse starts from a new EncryptedKeychainKey builder,
 * which onEndParse turns into the finished key.
 */
package com.dordatix.base.mapper;

import com.dordatix.base.model.user.EncryptedKeychainKey;
import com.dordatix.mapper.ObjectMapper;

public class EncryptedKeychainKeyMapper extends ObjectMapper {
  public EncryptedKeychainKeyMapper(Class cls) {
    super(cls);
  }

  @Override
  public final Object onBeginParse() {
    return EncryptedKeychainKey.builder();
  }

  @Override
  public final Object onEndParse(Object obj) {
    // A non-builder argument throws ClassCastException.
    EncryptedKeychainKey.Builder builder = (EncryptedKeychainKey.Builder) obj;
    return builder.build();
  }
}
