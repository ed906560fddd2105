/*
 * Maps JSON to an EncryptedKeychain: each parse starts from a new EncryptedKeychain builder, which
 * onEndParse turns into the finished keychain.
 */
package com.dordatix.base.mapper;

import com.dordatix.base.model.user.EncryptedKeychain;
import com.dordatix.mapper.ObjectMapper;

public class EncryptedKeychainMapper extends ObjectMapper {
  public EncryptedKeychainMapper(Class cls) {
    super(cls);
  }

  @Override
  public final Object onBeginParse() {
    return EncryptedKeychain.builder();
  }

  @Override
  public final Object onEndParse(Object obj) {
    // A non-builder argument throws ClassCastException.
    EncryptedKeychain.Builder builder = (EncryptedKeychain.Builder) obj;
    return builder.build();
  }
}
