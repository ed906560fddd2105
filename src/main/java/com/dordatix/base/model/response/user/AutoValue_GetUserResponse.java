/*
 * Immutable GetUserResponse implementation holding a mail address and a user id. Instances come
 * from the nested Builder, whose setters reject null. The GetUserResponse.Builder constructor
 * presets both fields to empty strings, so build() succeeds even when no setter is called. equals
 * accepts any GetUserResponse and compares it through its accessors, and hashCode mixes the same
 * two fields, so the two methods stay consistent.
 */
package com.dordatix.base.model.response.user;

final class AutoValue_GetUserResponse extends GetUserResponse {

  public final String mail;

  public final String userId;

  /**
   * No checks happen here, yet equals and hashCode dereference both fields, so callers that bypass
   * the builder must not pass null.
   */
  public AutoValue_GetUserResponse(
      String mail,
      String userId) {
    this.mail = mail;
    this.userId = userId;
  }

  @Override
  public final String mail() {
    return mail;
  }

  @Override
  public final String userId() {
    return userId;
  }

  @Override
  public final String toString() {
    return "GetUserResponse{"
        + "mail=" + mail + ", "
        + "userId=" + userId
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GetUserResponse) {
      GetUserResponse that = (GetUserResponse) o;
      return (this.mail.equals(that.mail()))
           && (this.userId.equals(that.userId()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Starts at 1, then for each field multiplies by 1000003 and XORs in that field's hash,
    // letting int overflow wrap around.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= mail.hashCode();
    h$ *= 1000003;
    h$ ^= userId.hashCode();
    return h$;
  }

  public static final class Builder extends GetUserResponse.Builder {
    public String mail;
    public String userId;
    @Override
    public final GetUserResponse.Builder mail(String mail) {
      if (mail == null) {
        throw new NullPointerException("Null mail");
      }
      this.mail = mail;
      return this;
    }

    @Override
    public final GetUserResponse.Builder userId(String userId) {
      if (userId == null) {
        throw new NullPointerException("Null userId");
      }
      this.userId = userId;
      return this;
    }

    @Override
    public final GetUserResponse build() {
      String missing = "";
      if (this.mail == null) {
        missing += " mail";
      }
      if (this.userId == null) {
        missing += " userId";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_GetUserResponse(
          this.mail,
          this.userId);
    }
  }

}
