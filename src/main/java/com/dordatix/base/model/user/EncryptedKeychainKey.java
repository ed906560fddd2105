/*
 * Immutable value with the same three optional parts as EncryptedKeychain: a string value, a nonce
 * and an integer version. It is made through builder() and chained setters.
 */
package com.dordatix.base.model.user;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class EncryptedKeychainKey {

  @Nullable
  public abstract String getValue();

  @Nullable
  public abstract String getNonce();

  @Nullable
  public abstract Integer getVersion();

  public static Builder builder() {
    return new AutoValue_EncryptedKeychainKey.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public abstract Builder setValue(@Nullable String value);

    public abstract Builder setNonce(@Nullable String nonce);

    public abstract Builder setVersion(@Nullable Integer version);

    public abstract EncryptedKeychainKey build();
  }
}
