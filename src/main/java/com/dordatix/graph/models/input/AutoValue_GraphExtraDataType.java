/*
 * Immutable value object that describes an extra data type: its measure type, a from and an until
 * MeasureScale, whether the base type is hidden, and a room-request flag. The secondary measure
 * type is fixed at null in its getter, toString, equals and hashCode. The nested Builder collects
 * the properties, and some of its setters reject null at once. build verifies every required
 * property before calling the constructor, which checks nothing.
 */
package com.dordatix.graph.models.input;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dordatix.measures.MeasureScale;

final class AutoValue_GraphExtraDataType extends GraphExtraDataType {

  public final @NonNull GraphDataType measureType;

  public final @NonNull MeasureScale fromScale;

  public final @NonNull MeasureScale untilScale;

  public final boolean hideBaseType;

  public final @NonNull Boolean performRequestOnModuleInRoom;

  public AutoValue_GraphExtraDataType(
      @NonNull GraphDataType measureType,
      @NonNull MeasureScale fromScale,
      @NonNull MeasureScale untilScale,
      boolean hideBaseType,
      @NonNull Boolean performRequestOnModuleInRoom) {
    this.measureType = measureType;
    this.fromScale = fromScale;
    this.untilScale = untilScale;
    this.hideBaseType = hideBaseType;
    this.performRequestOnModuleInRoom = performRequestOnModuleInRoom;
  }

  @NonNull
  @Override
  public final GraphDataType getMeasureType() {
    return measureType;
  }

  @Nullable
  @Override
  public final GraphDataType getSecondaryMeasureType() {
    // Always null, so equals below only matches objects whose secondary measure type is also null.
    return null;
  }

  @NonNull
  @Override
  public final MeasureScale getFromScale() {
    return fromScale;
  }

  @NonNull
  @Override
  public final MeasureScale getUntilScale() {
    return untilScale;
  }

  @Override
  public final boolean isHideBaseType() {
    return hideBaseType;
  }

  @NonNull
  @Override
  public final Boolean getPerformRequestOnModuleInRoom() {
    return performRequestOnModuleInRoom;
  }

  @Override
  public final String toString() {
    return "GraphExtraDataType{"
        + "measureType=" + measureType + ", "
        + "secondaryMeasureType=" + "null" + ", "
        + "fromScale=" + fromScale + ", "
        + "untilScale=" + untilScale + ", "
        + "hideBaseType=" + hideBaseType + ", "
        + "performRequestOnModuleInRoom=" + performRequestOnModuleInRoom
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GraphExtraDataType) {
      GraphExtraDataType that = (GraphExtraDataType) o;
      // Takes any GraphExtraDataType and reads it through getters; the second term makes any
      // object with a non-null secondary measure type unequal to this one.
      return (this.measureType.equals(that.getMeasureType()))
           && (null == that.getSecondaryMeasureType())
           && (this.fromScale.equals(that.getFromScale()))
           && (this.untilScale.equals(that.getUntilScale()))
           && (this.hideBaseType == that.isHideBaseType())
           && (this.performRequestOnModuleInRoom.equals(that.getPerformRequestOnModuleInRoom()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.measureType.hashCode();
    h$ *= 1000003;
    // The secondary measure type slot is always null, so it adds 0 after the multiply.
    h$ ^= 0;
    h$ *= 1000003;
    h$ ^= this.fromScale.hashCode();
    h$ *= 1000003;
    h$ ^= this.untilScale.hashCode();
    h$ *= 1000003;
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so this matches
    // hashing the flag in boxed form.
    h$ ^= this.hideBaseType ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= this.performRequestOnModuleInRoom.hashCode();
    return h$;
  }

  public static final class Builder extends GraphExtraDataType.Builder {
    public GraphDataType measureType;
    public MeasureScale fromScale;
    public MeasureScale untilScale;
    /**
     * Only bit 0 is used, marking hideBaseType as set, because a primitive boolean has no unset
     * value.
     */
    public byte initBits;
    public boolean hideBaseType;
    public Boolean performRequestOnModuleInRoom;
    @NonNull
    @Override
    public final GraphExtraDataType.Builder setMeasureType(@NonNull GraphDataType measureType) {
      // There is no null check here, unlike the scale setters, so a null measure type is only
      // reported when build runs.
      this.measureType = measureType;
      return this;
    }

    @NonNull
    @Override
    public final GraphExtraDataType.Builder setFromScale(@NonNull MeasureScale fromScale) {
      // Fails at the call with "Null fromScale", so the error points at the caller rather than at
      // build.
      if (fromScale == null) {
        throw new NullPointerException("Null fromScale");
      }
      this.fromScale = fromScale;
      return this;
    }

    @NonNull
    @Override
    public final GraphExtraDataType.Builder setUntilScale(@NonNull MeasureScale untilScale) {
      if (untilScale == null) {
        throw new NullPointerException("Null untilScale");
      }
      this.untilScale = untilScale;
      return this;
    }

    @Override
    public final GraphExtraDataType.Builder setHideBaseType() {
      // Takes no argument and can only turn the flag on; the bit it sets is what build checks.
      this.hideBaseType = true;
      this.initBits |= (1 << 0);
      return this;
    }

    @NonNull
    @Override
    public final GraphExtraDataType build() {
      // initBits must be exactly 1 and all four object properties must be non-null; only the
      // flag's bit is checked, not the flag's value.
      if (this.initBits == (1 << 0)
            && this.measureType != null
            && this.fromScale != null
            && this.untilScale != null
            && this.performRequestOnModuleInRoom != null) {
        return new AutoValue_GraphExtraDataType(
            this.measureType,
            this.fromScale,
            this.untilScale,
            this.hideBaseType,
            this.performRequestOnModuleInRoom);
      }
      // Lists each missing property after a space. For example, if everything was set except
      // through setHideBaseType, initBits is 0 and the message is "Missing required properties:
      // hideBaseType".
      StringBuilder sb = new StringBuilder();
      if (this.measureType == null) {
        sb.append(" measureType");
      }
      if (this.fromScale == null) {
        sb.append(" fromScale");
      }
      if (this.untilScale == null) {
        sb.append(" untilScale");
      }
      if ((this.initBits & (1 << 0)) == 0) {
        sb.append(" hideBaseType");
      }
      if (this.performRequestOnModuleInRoom == null) {
        sb.append(" performRequestOnModuleInRoom");
      }
      throw new IllegalStateException("Missing required properties:" + sb);
    }
  }

}
