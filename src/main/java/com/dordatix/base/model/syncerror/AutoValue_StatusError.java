/*
 * StatusError implementation whose six constructor fields are fixed, plus a separate homeId field
 * that the builder fills in after construction. Only isAsync is required, and StatusError.Builder
 * presets it to false, so a bare builder builds. equals and hashCode both leave homeId out, so
 * errors that differ only in their home compare equal.
 */
package com.dordatix.base.model.syncerror;

final class AutoValue_StatusError extends StatusError {

  public final String id;

  public final String detail;

  public final String command;

  public final SyncErrorCode code;

  public final String message;

  public final Boolean isAsync;

  /** The home the error was reported in; set by the builder after construction. */
  public String homeId;

  /**
   * homeId is not a parameter, so instances created here directly keep a null homeId.
   */
  public AutoValue_StatusError(
      String id,
      String detail,
      String command,
      SyncErrorCode code,
      String message,
      Boolean isAsync) {
    this.id = id;
    this.detail = detail;
    this.command = command;
    this.code = code;
    this.message = message;
    this.isAsync = isAsync;
  }

  @Override
  public final String homeId() {
    return homeId;
  }

  @Override
  public final String id() {
    return id;
  }

  @Override
  public final String detail() {
    return detail;
  }

  @Override
  public final String command() {
    return command;
  }

  @Override
  public final SyncErrorCode code() {
    return code;
  }

  @Override
  public final String message() {
    return message;
  }

  @Override
  public final Boolean isAsync() {
    return isAsync;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof StatusError) {
      StatusError that = (StatusError) o;
      // Every field except isAsync is compared null-safely; isAsync is dereferenced, relying on
      // build() rejecting null.
      return ((this.id == null) ? (that.id() == null) : this.id.equals(that.id()))
           && ((this.detail == null) ? (that.detail() == null) : this.detail.equals(that.detail()))
           && ((this.command == null) ? (that.command() == null) : this.command.equals(that.command()))
           && ((this.code == null) ? (that.code() == null) : this.code.equals(that.code()))
           && ((this.message == null) ? (that.message() == null) : this.message.equals(that.message()))
           && (this.isAsync.equals(that.isAsync()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Mixes the same six fields that equals compares, keeping the two consistent.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (id == null) ? 0 : id.hashCode();
    h$ *= 1000003;
    h$ ^= (detail == null) ? 0 : detail.hashCode();
    h$ *= 1000003;
    h$ ^= (command == null) ? 0 : command.hashCode();
    h$ *= 1000003;
    h$ ^= (code == null) ? 0 : code.hashCode();
    h$ *= 1000003;
    h$ ^= (message == null) ? 0 : message.hashCode();
    h$ *= 1000003;
    // Boolean.hashCode gives 1231 for true and 1237 for false.
    h$ ^= isAsync.hashCode();
    return h$;
  }

  @Override
  public final StatusError.Builder toBuilder() {
    // Copies homeId as well, so a builder round trip keeps the home even though equality ignores
    // it.
    AutoValue_StatusError.Builder builder = new AutoValue_StatusError.Builder();
    builder.id = id;
    builder.detail = detail;
    builder.command = command;
    builder.code = code;
    builder.message = message;
    builder.isAsync = isAsync;
    builder.homeId = homeId;
    return builder;
  }

  public static final class Builder extends StatusError.Builder {
    public String id;
    public String detail;
    public String command;
    public SyncErrorCode code;
    public String message;
    public Boolean isAsync;
    public String homeId;

    /**
     * Carries the set prefix to match the abstract StatusError.Builder method it implements, and
     * fills a field that is outside the constructor.
     */
    @Override
    public final StatusError.Builder setHomeId(String homeId) {
      this.homeId = homeId;
      return this;
    }

    @Override
    public final StatusError.Builder id(String id) {
      this.id = id;
      return this;
    }

    @Override
    public final StatusError.Builder detail(String detail) {
      this.detail = detail;
      return this;
    }

    @Override
    public final StatusError.Builder command(String command) {
      this.command = command;
      return this;
    }

    @Override
    public final StatusError.Builder code(SyncErrorCode code) {
      this.code = code;
      return this;
    }

    @Override
    public final StatusError.Builder message(String message) {
      this.message = message;
      return this;
    }

    /**
     * Null is accepted here, but build() then throws IllegalStateException with the message
     * "Missing required properties: isAsync".
     */
    @Override
    public final StatusError.Builder isAsync(Boolean isAsync) {
      this.isAsync = isAsync;
      return this;
    }

    @Override
    public final StatusError build() {
      // isAsync is the only property checked; every other field may be null.
      String missing = "";
      if (this.isAsync == null) {
        missing += " isAsync";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      AutoValue_StatusError error = new AutoValue_StatusError(
          this.id,
          this.detail,
          this.command,
          this.code,
          this.message,
          this.isAsync);
      // Needed because the constructor has no homeId slot; without this line the built error would
      // lose its home.
      error.homeId = this.homeId;
      return error;
    }
  }

}
