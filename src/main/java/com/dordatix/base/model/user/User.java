package com.dordatix.base.model.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.base.model.Data;
import com.google.common.collect.ImmutableList;

import java.io.Serializable;

/**
 * User model. Only id and data are required. Instances come from builder() or toBuilder(), and
 * equality compares every field.
 */
public abstract class User implements Serializable {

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
   * User locale.
   */
  @Nullable
  public abstract String getLocale();

  /**
   * User language.
   */
  @Nullable
  public abstract String getLanguage();

  /**
   * User country code.
   */
  @Nullable
  public abstract String getCountryCode();

  /**
   * Unit user wants to use.
   */
  @Nullable
  public abstract Unit getUnit();

  /**
   * Wind unit user wants to use.
   */
  @Nullable
  public abstract WindUnit getWindUnit();

  /**
   * Pressure unit user wants to use.
   */
  @Nullable
  public abstract PressureUnit getPressureUnit();

  /**
   * Feels like algorithm
   */
  @Nullable
  public abstract FeelsLikeAlgorithm getFeelsLikeAlgorithm();

  /**
   * Linked users
   */
  @Nullable
  public abstract ImmutableList<LinkedUser> getLinkedUsers();

  /**
   * True if user consent is pending
   */
  @Nullable
  public abstract Boolean getPendingUserConsent();

  /**
   * True if user has accepted telemetry collection, false otherwise
   */
  @Nullable
  public abstract Boolean getAcceptTelemetry();

  /**
   * EncryptedKeychainKey object
   */
  @Nullable
  public abstract EncryptedKeychainKey getEncryptedKeychainKey();

  /**
   * EncryptedKeychain object
   */
  @Nullable
  public abstract EncryptedKeychain getEncryptedKeychain();

  /**
   * IdentityKeys list
   */
  @Nullable
  public abstract ImmutableList<IdentityKeys> getIdentityKeysList();

  /**
   * Additional data
   */
  @NonNull
  public abstract Data getData();

  /**
   * Builder representation for {@link User} class.
   */
  public static Builder builder() {
    // The returned builder already holds id "" and an empty Data. Calling build() straight away
    // gives a valid User.
    return new AutoValue_User.Builder();
  }

  /**
   * {@link Builder} for {@link User} model class.
   */
  public static abstract class Builder {
    /**
     * These defaults let build() succeed when id or data is never set. The setters are abstract
     * and run before subclass constructors, so subclass fields must not be initialized or they
     * would reset these values.
     */
    public Builder() {
      setId("");
      final Data data = Data.builder().build();
      setData(data);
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
     * User locale.
     */
    public abstract Builder setLocale(@Nullable String locale);

    /**
     * User language.
     */
    public abstract Builder setLanguage(@Nullable String language);

    /**
     * User country code.
     */
    public abstract Builder setCountryCode(@Nullable String countryCode);

    /**
     * Unit user wants to use.
     */
    public abstract Builder setUnit(@Nullable Unit unit);

    /**
     * Wind unit user wants to use.
     */
    public abstract Builder setWindUnit(@Nullable WindUnit windUnit);

    /**
     * Pressure unit user wants to use.
     */
    public abstract Builder setPressureUnit(@Nullable PressureUnit pressureUnit);

    /**
     * Feels like algorithm
     */
    public abstract Builder setFeelsLikeAlgorithm(@Nullable FeelsLikeAlgorithm feelsLikeAlgorithm);

    /**
     * Linked users
     */
    public abstract  Builder setLinkedUsers(@Nullable ImmutableList<LinkedUser> linkedUsers);

    /**
     * True if user consent is pending
     */
    public abstract Builder setPendingUserConsent(@Nullable Boolean pendingUserConsent);

    /**
     * True if user has accepted telemetry collection, false otherwise
     */
    public abstract Builder setAcceptTelemetry(@Nullable Boolean acceptTelemetry);

    /**
     * EncryptedKeychainKey object
     */
    public abstract Builder setEncryptedKeychainKey(@Nullable EncryptedKeychainKey encryptedKeychainKey);

    /**
     * EncryptedKeychain object
     */
    public abstract Builder setEncryptedKeychain(@Nullable EncryptedKeychain encryptedKeychain);

    /**
     * IdentityKeys list
     */
    public abstract Builder setIdentityKeysList(@Nullable ImmutableList<IdentityKeys> identityKeysList);

    /**
     * Additional data
     */
    public abstract Builder setData(@NonNull Data dataBuilder);

    /**
     * Throws IllegalStateException naming each missing field when id or data is null.
     */
    public abstract User build();
  }

  /**
   * Returns a builder seeded with all of this user's values. Changes to it leave this instance
   * unchanged.
   */
  public abstract Builder toBuilder();
}
