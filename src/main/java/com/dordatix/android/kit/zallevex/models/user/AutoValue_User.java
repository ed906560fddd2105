/*
 * Holds a user's email, administrative settings and consent flag; chatbot availability has no
 * field and reads as null everywhere. The Builder requires an Administrative, which the
 * User.Builder constructor presets with one built from Administrative's defaults, while email and
 * the consent flag may stay null. equals and hashCode read the same properties in the same order.
 */
package com.dordatix.android.kit.zallevex.models.user;

final class AutoValue_User extends User {

  public final String email;
  public final Administrative administrative;
  public final Boolean userConsentPending;

  public AutoValue_User(
      String email,
      Administrative administrative,
      Boolean userConsentPending) {
    this.email = email;
    this.administrative = administrative;
    this.userConsentPending = userConsentPending;
  }

  @Override
  public final String getEmail() {
    return email;
  }

  @Override
  public final Administrative getAdministrative() {
    return administrative;
  }

  @Override
  public final Boolean getChatbotAvailable() {
    // This getter always returns null, so toString prints null for it and hashCode mixes in 0.
    return null;
  }

  @Override
  public final Boolean getUserConsentPending() {
    return userConsentPending;
  }

  @Override
  public final String toString() {
    return "User{"
        + "email=" + email + ", "
        + "administrative=" + administrative + ", "
        + "isChatbotAvailable=" + null + ", "
        + "isUserConsentPending=" + userConsentPending
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof User) {
      User that = (User) o;
      // email and the consent flag use the null-safe test, and administrative is compared
      // directly. The other object's chatbot getter must also return null, so a User
      // implementation that reports a value is never equal to this one.
      return (this.email == null ? that.getEmail() == null : this.email.equals(that.getEmail()))
          && this.administrative.equals(that.getAdministrative())
          && that.getChatbotAvailable() == null
          && (this.userConsentPending == null ? that.getUserConsentPending() == null : this.userConsentPending.equals(that.getUserConsentPending()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (email == null) ? 0 : email.hashCode();
    h$ *= 1000003;
    // There is no null check here; this relies on administrative being non-null, which build()
    // guarantees but the public constructor does not check.
    h$ ^= administrative.hashCode();
    h$ *= 1000003;
    // chatbot availability is always null
    h$ ^= 0;
    h$ *= 1000003;
    h$ ^= (userConsentPending == null) ? 0 : userConsentPending.hashCode();
    return h$;
  }

  public static final class Builder extends User.Builder {
    public String email;
    public Administrative administrative;
    public Boolean userConsentPending;
    @Override
    public final User.Builder setEmail(String email) {
      this.email = email;
      return this;
    }
    @Override
    public final User.Builder setAdministrative(Administrative administrative) {
      if (administrative == null) {
        throw new NullPointerException("Null administrative");
      }
      this.administrative = administrative;
      return this;
    }
    @Override
    public final User.Builder setUserConsentPending(Boolean userConsentPending) {
      this.userConsentPending = userConsentPending;
      return this;
    }
    @Override
    public final User build() {
      // This branch is reached only if the public administrative field was set to null directly,
      // since the base constructor presets it and the setter rejects null.
      if (this.administrative == null) {
        throw new IllegalStateException("Missing required properties: administrative");
      }
      return new AutoValue_User(
          this.email,
          this.administrative,
          this.userConsentPending);
    }
  }

}
