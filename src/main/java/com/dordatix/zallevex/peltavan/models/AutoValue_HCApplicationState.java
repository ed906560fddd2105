/*
 * Concrete immutable HCApplicationState holding one routing state, with value equality and the
 * mutable Builder that newBuilder and toBuilder return.
 */
package com.dordatix.zallevex.peltavan.models;

final class AutoValue_HCApplicationState extends HCApplicationState {

  public final RoutingState routingState;

  public AutoValue_HCApplicationState(
      RoutingState routingState) {
    this.routingState = routingState;
  }

  @Override
  public RoutingState getRoutingState() {
    return routingState;
  }

  @Override
  public HCApplicationState.Builder toBuilder() {
    return new Builder(this);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof HCApplicationState) {
      HCApplicationState that = (HCApplicationState) o;
      // Equal to any HCApplicationState with an equal routing state, not only to this class.
      return (this.routingState.equals(that.getRoutingState()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // With one field the hash is 1000003 XOR the routing state's hash.
    h ^= this.routingState.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "HCApplicationState{"
         + "routingState=" + routingState
        + "}";
  }

  public static final class Builder extends HCApplicationState.Builder {
    public RoutingState routingState;
    /**
     * The superclass constructor calls setRoutingState(eUnknown) on this object first; the field
     * has no initializer, so that value survives and a fresh builder builds eUnknown.
     */
    public Builder() {
    }
    public Builder(HCApplicationState source) {
      this.routingState = source.getRoutingState();
    }
    @Override
    public HCApplicationState.Builder setRoutingState(RoutingState routingState) {
      if (routingState == null) {
        throw new NullPointerException("Null routingState");
      }
      this.routingState = routingState;
      return this;
    }
    @Override
    public HCApplicationState build() {
      String missing = "";
      // setRoutingState rejects null, so this trips only when the public field is assigned null or
      // a source state returned null.
      if (this.routingState == null) {
        missing += " routingState";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_HCApplicationState(
          this.routingState);
    }
  }

}
