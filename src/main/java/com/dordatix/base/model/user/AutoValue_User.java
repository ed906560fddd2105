/*
 * Holds one user record as sixteen final fields and gives it value semantics: equality, hashing
 * and text form are all computed from every field, so two instances with the same contents are
 * interchangeable. The nested Builder collects values through chained setters, and build() checks
 * that id and data are present before calling the constructor, which checks nothing itself.
 * User.builder() hands out an empty Builder and toBuilder() a prefilled one. Only id and data are
 * required; every other field may be null.
 */
package com.dordatix.base.model.user;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.base.model.Data;
import com.google.common.collect.ImmutableList;

final class AutoValue_User extends User {

  /**
   * Required: setId refuses null and build() refuses a missing id, so equals and hashCode call
   * id's methods without a null test.
   */
  private final String id;
  private final String email;

  private final String locale;

  private final String language;

  private final String countryCode;

  private final Unit unit;

  private final WindUnit windUnit;

  private final PressureUnit pressureUnit;

  private final FeelsLikeAlgorithm feelsLikeAlgorithm;

  /**
   * Held as the given reference; null is allowed, and ImmutableList cannot be changed through it.
   */
  private final ImmutableList<LinkedUser> linkedUsers;

  /**
   * Boolean rather than boolean, so null stays distinct from false; equals treats a null on one
   * side and false on the other as different.
   */
  private final Boolean pendingUserConsent;

  private final Boolean acceptTelemetry;

  private final EncryptedKeychainKey encryptedKeychainKey;

  private final EncryptedKeychain encryptedKeychain;

  private final ImmutableList<IdentityKeys> identityKeysList;

  /**
   * Required like id; equals and hashCode call its methods directly.
   */
  private final Data data;

  /**
   * Stores each argument as is; the null rules for id and data live in Builder.setId and
   * Builder.build, and equals and hashCode depend on them.
   */
  public AutoValue_User(
      String id,
      String email,
      String locale,
      String language,
      String countryCode,
      Unit unit,
      WindUnit windUnit,
      PressureUnit pressureUnit,
      FeelsLikeAlgorithm feelsLikeAlgorithm,
      ImmutableList<LinkedUser> linkedUsers,
      Boolean pendingUserConsent,
      Boolean acceptTelemetry,
      EncryptedKeychainKey encryptedKeychainKey,
      EncryptedKeychain encryptedKeychain,
      ImmutableList<IdentityKeys> identityKeysList,
      Data data) {
    this.id = id;
    this.email = email;
    this.locale = locale;
    this.language = language;
    this.countryCode = countryCode;
    this.unit = unit;
    this.windUnit = windUnit;
    this.pressureUnit = pressureUnit;
    this.feelsLikeAlgorithm = feelsLikeAlgorithm;
    this.linkedUsers = linkedUsers;
    this.pendingUserConsent = pendingUserConsent;
    this.acceptTelemetry = acceptTelemetry;
    this.encryptedKeychainKey = encryptedKeychainKey;
    this.encryptedKeychain = encryptedKeychain;
    this.identityKeysList = identityKeysList;
    this.data = data;
  }

  @NonNull
  @Override
  public String getId() {
    return id;
  }

  /**
   * Getters hand back the stored references; the annotations match the builder's rules, where only
   * id and data must be present.
   */
  @Nullable
  @Override
  public String getEmail() {
    return email;
  }

  @Nullable
  @Override
  public String getLocale() {
    return locale;
  }

  @Nullable
  @Override
  public String getLanguage() {
    return language;
  }

  @Nullable
  @Override
  public String getCountryCode() {
    return countryCode;
  }

  @Nullable
  @Override
  public Unit getUnit() {
    return unit;
  }

  @Nullable
  @Override
  public WindUnit getWindUnit() {
    return windUnit;
  }

  @Nullable
  @Override
  public PressureUnit getPressureUnit() {
    return pressureUnit;
  }

  @Nullable
  @Override
  public FeelsLikeAlgorithm getFeelsLikeAlgorithm() {
    return feelsLikeAlgorithm;
  }

  @Nullable
  @Override
  public ImmutableList<LinkedUser> getLinkedUsers() {
    return linkedUsers;
  }

  @Nullable
  @Override
  public Boolean getPendingUserConsent() {
    return pendingUserConsent;
  }

  @Nullable
  @Override
  public Boolean getAcceptTelemetry() {
    return acceptTelemetry;
  }

  @Nullable
  @Override
  public EncryptedKeychainKey getEncryptedKeychainKey() {
    return encryptedKeychainKey;
  }

  @Nullable
  @Override
  public EncryptedKeychain getEncryptedKeychain() {
    return encryptedKeychain;
  }

  @Nullable
  @Override
  public ImmutableList<IdentityKeys> getIdentityKeysList() {
    return identityKeysList;
  }

  @NonNull
  @Override
  public Data getData() {
    return data;
  }

  /**
   * Prints all sixteen fields in declaration order; a null field shows as null, and enum fields
   * print their numeric code through their own toString, so a user with Imperial units shows
   * unit=1.
   */
  @Override
  public String toString() {
    return "User{"
        + "id=" + id + ", "
        + "email=" + email + ", "
        + "locale=" + locale + ", "
        + "language=" + language + ", "
        + "countryCode=" + countryCode + ", "
        + "unit=" + unit + ", "
        + "windUnit=" + windUnit + ", "
        + "pressureUnit=" + pressureUnit + ", "
        + "feelsLikeAlgorithm=" + feelsLikeAlgorithm + ", "
        + "linkedUsers=" + linkedUsers + ", "
        + "pendingUserConsent=" + pendingUserConsent + ", "
        + "acceptTelemetry=" + acceptTelemetry + ", "
        + "encryptedKeychainKey=" + encryptedKeychainKey + ", "
        + "encryptedKeychain=" + encryptedKeychain + ", "
        + "identityKeysList=" + identityKeysList + ", "
        + "data=" + data
        + "}";
  }

  /**
   * Accepts any User, not only this class, and reads the other side through its getters. id and
   * data use equals directly because they are required; every other field matches when both are
   * null or when equals holds. Lists match element by element in order.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // instanceof is false for null, so equals(null) returns false.
    if (o instanceof User) {
      User that = (User) o;
      return this.id.equals(that.getId())
          && (this.email == null ? that.getEmail() == null : this.email.equals(that.getEmail()))
          && (this.locale == null ? that.getLocale() == null : this.locale.equals(that.getLocale()))
          && (this.language == null ? that.getLanguage() == null : this.language.equals(that.getLanguage()))
          && (this.countryCode == null ? that.getCountryCode() == null : this.countryCode.equals(that.getCountryCode()))
          && (this.unit == null ? that.getUnit() == null : this.unit.equals(that.getUnit()))
          && (this.windUnit == null ? that.getWindUnit() == null : this.windUnit.equals(that.getWindUnit()))
          && (this.pressureUnit == null ? that.getPressureUnit() == null : this.pressureUnit.equals(that.getPressureUnit()))
          && (this.feelsLikeAlgorithm == null ? that.getFeelsLikeAlgorithm() == null : this.feelsLikeAlgorithm.equals(that.getFeelsLikeAlgorithm()))
          && (this.linkedUsers == null ? that.getLinkedUsers() == null : this.linkedUsers.equals(that.getLinkedUsers()))
          && (this.pendingUserConsent == null ? that.getPendingUserConsent() == null : this.pendingUserConsent.equals(that.getPendingUserConsent()))
          && (this.acceptTelemetry == null ? that.getAcceptTelemetry() == null : this.acceptTelemetry.equals(that.getAcceptTelemetry()))
          && (this.encryptedKeychainKey == null ? that.getEncryptedKeychainKey() == null : this.encryptedKeychainKey.equals(that.getEncryptedKeychainKey()))
          && (this.encryptedKeychain == null ? that.getEncryptedKeychain() == null : this.encryptedKeychain.equals(that.getEncryptedKeychain()))
          && (this.identityKeysList == null ? that.getIdentityKeysList() == null : this.identityKeysList.equals(that.getIdentityKeysList()))
          && this.data.equals(that.getData());
    }
    return false;
  }

  /**
   * Starts from 1 and, for each field in the same order as equals, multiplies by 1000003 and XORs
   * in the field's hash, with a null field adding 0; int overflow simply wraps. For id "a" (hash
   * 97): 1 * 1000003 = 1000003, then 1000003 ^ 97 = 999970 before email is folded in. It uses
   * exactly the fields equals compares, so equal users hash alike.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= (email == null) ? 0 : email.hashCode();
    h *= 1000003;
    h ^= (locale == null) ? 0 : locale.hashCode();
    h *= 1000003;
    h ^= (language == null) ? 0 : language.hashCode();
    h *= 1000003;
    h ^= (countryCode == null) ? 0 : countryCode.hashCode();
    h *= 1000003;
    h ^= (unit == null) ? 0 : unit.hashCode();
    h *= 1000003;
    h ^= (windUnit == null) ? 0 : windUnit.hashCode();
    h *= 1000003;
    h ^= (pressureUnit == null) ? 0 : pressureUnit.hashCode();
    h *= 1000003;
    h ^= (feelsLikeAlgorithm == null) ? 0 : feelsLikeAlgorithm.hashCode();
    h *= 1000003;
    h ^= (linkedUsers == null) ? 0 : linkedUsers.hashCode();
    h *= 1000003;
    h ^= (pendingUserConsent == null) ? 0 : pendingUserConsent.hashCode();
    h *= 1000003;
    h ^= (acceptTelemetry == null) ? 0 : acceptTelemetry.hashCode();
    h *= 1000003;
    h ^= (encryptedKeychainKey == null) ? 0 : encryptedKeychainKey.hashCode();
    h *= 1000003;
    h ^= (encryptedKeychain == null) ? 0 : encryptedKeychain.hashCode();
    h *= 1000003;
    h ^= (identityKeysList == null) ? 0 : identityKeysList.hashCode();
    h *= 1000003;
    h ^= data.hashCode();
    return h;
  }

  /**
   * Gives a builder preloaded with this user's values, so a changed copy needs only a few setters
   * and build(); this user is left as it was.
   */
  @Override
  public User.Builder toBuilder() {
    return new AutoValue_User.Builder(this);
  }

  /**
   * Each setter returns this for chaining, and build() can run more than once, each time making a
   * new User from the current values.
   */
  public static final class Builder extends User.Builder {
    /**
     * These fields have no initializers, so the values that User.Builder's constructor sets
     * through the overridden setId and setData are kept after it returns.
     */
    private String id;
    private String email;
    private String locale;
    private String language;
    private String countryCode;
    private Unit unit;
    private WindUnit windUnit;
    private PressureUnit pressureUnit;
    private FeelsLikeAlgorithm feelsLikeAlgorithm;
    private ImmutableList<LinkedUser> linkedUsers;
    private Boolean pendingUserConsent;
    private Boolean acceptTelemetry;
    private EncryptedKeychainKey encryptedKeychainKey;
    private EncryptedKeychain encryptedKeychain;
    private ImmutableList<IdentityKeys> identityKeysList;
    private Data data;

    /**
     * The super constructor runs first, setting id to an empty string and data to
     * Data.builder().build(), so a fresh builder already has an id.
     */
    public Builder() {
    }

    /**
     * The implicit super() call applies User.Builder's defaults first; the assignments below then
     * replace them with source's values, read through getters so any User works. References, lists
     * included, are shared, not copied.
     */
    private Builder(User source) {
      this.id = source.getId();
      this.email = source.getEmail();
      this.locale = source.getLocale();
      this.language = source.getLanguage();
      this.countryCode = source.getCountryCode();
      this.unit = source.getUnit();
      this.windUnit = source.getWindUnit();
      this.pressureUnit = source.getPressureUnit();
      this.feelsLikeAlgorithm = source.getFeelsLikeAlgorithm();
      this.linkedUsers = source.getLinkedUsers();
      this.pendingUserConsent = source.getPendingUserConsent();
      this.acceptTelemetry = source.getAcceptTelemetry();
      this.encryptedKeychainKey = source.getEncryptedKeychainKey();
      this.encryptedKeychain = source.getEncryptedKeychain();
      this.identityKeysList = source.getIdentityKeysList();
      this.data = source.getData();
    }

    @Override
    public User.Builder setId(@NonNull String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }

    @Override
    public User.Builder setEmail(@Nullable String email) {
      this.email = email;
      return this;
    }

    @Override
    public User.Builder setLocale(@Nullable String locale) {
      this.locale = locale;
      return this;
    }

    @Override
    public User.Builder setLanguage(@Nullable String language) {
      this.language = language;
      return this;
    }

    @Override
    public User.Builder setCountryCode(@Nullable String countryCode) {
      this.countryCode = countryCode;
      return this;
    }

    @Override
    public User.Builder setUnit(@Nullable Unit unit) {
      this.unit = unit;
      return this;
    }

    @Override
    public User.Builder setWindUnit(@Nullable WindUnit windUnit) {
      this.windUnit = windUnit;
      return this;
    }

    @Override
    public User.Builder setPressureUnit(@Nullable PressureUnit pressureUnit) {
      this.pressureUnit = pressureUnit;
      return this;
    }

    @Override
    public User.Builder setFeelsLikeAlgorithm(@Nullable FeelsLikeAlgorithm feelsLikeAlgorithm) {
      this.feelsLikeAlgorithm = feelsLikeAlgorithm;
      return this;
    }

    @Override
    public User.Builder setLinkedUsers(@Nullable ImmutableList<LinkedUser> linkedUsers) {
      this.linkedUsers = linkedUsers;
      return this;
    }

    @Override
    public User.Builder setPendingUserConsent(@Nullable Boolean pendingUserConsent) {
      this.pendingUserConsent = pendingUserConsent;
      return this;
    }

    @Override
    public User.Builder setAcceptTelemetry(@Nullable Boolean acceptTelemetry) {
      this.acceptTelemetry = acceptTelemetry;
      return this;
    }

    @Override
    public User.Builder setEncryptedKeychainKey(@Nullable EncryptedKeychainKey encryptedKeychainKey) {
      this.encryptedKeychainKey = encryptedKeychainKey;
      return this;
    }

    @Override
    public User.Builder setEncryptedKeychain(@Nullable EncryptedKeychain encryptedKeychain) {
      this.encryptedKeychain = encryptedKeychain;
      return this;
    }

    @Override
    public User.Builder setIdentityKeysList(@Nullable ImmutableList<IdentityKeys> identityKeysList) {
      this.identityKeysList = identityKeysList;
      return this;
    }

    /**
     * Accepts null without a check; a null data is caught only when build() runs.
     */
    @Override
    public User.Builder setData(@NonNull Data data) {
      this.data = data;
      return this;
    }

    /**
     * Checks both required fields and names every missing one before throwing; with both null the
     * message reads "Missing required properties: id data".
     */
    @Override
    public User build() {
      if (this.id == null
          || this.data == null) {
        StringBuilder missing = new StringBuilder();
        if (this.id == null) {
          missing.append(" id");
        }
        if (this.data == null) {
          missing.append(" data");
        }
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes the builder's references straight to the constructor, so the builder and the new
      // User share lists and nested objects.
      return new AutoValue_User(
          this.id,
          this.email,
          this.locale,
          this.language,
          this.countryCode,
          this.unit,
          this.windUnit,
          this.pressureUnit,
          this.feelsLikeAlgorithm,
          this.linkedUsers,
          this.pendingUserConsent,
          this.acceptTelemetry,
          this.encryptedKeychainKey,
          this.encryptedKeychain,
          this.identityKeysList,
          this.data);
    }
  }

}
