/*
 * Immutable, serializable record of another user's id, email and name, made through the builder
 * that builder() returns. The builder's constructor calls setId, setEmail and setName with empty
 * strings, so setter calls made later replace those presets, and a builder left untouched still
 * has an id.
 */
package com.dordatix.base.model.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.io.Serializable;

@AutoValue
public abstract class LinkedUser implements Serializable {

  /**
   * User id.
   */
  @NonNull
  public abstract String getId();

  /**
   * User email.
   */
  @Nullable
  public abstract String getEmail();

  /**
   * User name.
   */
  @Nullable
  public abstract String getName();

  public static Builder builder() {
    return new AutoValue_LinkedUser.Builder();
  }

  @AutoValue.Builder
  public abstract static class Builder {
    public Builder() {
      setId("");
      setEmail("");
      setName("");
    }

    /**
     * User id.
     */
    public abstract Builder setId(@NonNull String id);

    /**
     * User email.
     */
    public abstract Builder setEmail(@Nullable String email);

    /**
     * User name.
     */
    public abstract Builder setName(@Nullable String name);

    public abstract LinkedUser build();
  }
}
