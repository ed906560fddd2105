/*
 * Immutable value object that holds how one data type is drawn: a visualization type, a legend, a
 * color, an optional list of extra data types and a room-request flag. Instances come from the
 * nested Builder, whose build checks each required property before calling the constructor, which
 * checks nothing itself. equals and hashCode read every property, and extraDataTypes is the only
 * one build lets be null.
 */
package com.dordatix.graph.models.input;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;

final class AutoValue_GraphDataTypeConfig extends GraphDataTypeConfig {

  public final @NonNull GraphVisualizationType visualizationType;

  /**
   * legend is a primitive, so its value can't show whether it was set; the Builder tracks that in
   * initBits instead.
   */
  public final int legend;

  public final int color;

  public final @Nullable ImmutableList<GraphExtraDataType> extraDataTypes;

  public final @NonNull Boolean performRequestOnModuleInRoom;

  public AutoValue_GraphDataTypeConfig(
      @NonNull GraphVisualizationType visualizationType,
      int legend,
      int color,
      @Nullable ImmutableList<GraphExtraDataType> extraDataTypes,
      @NonNull Boolean performRequestOnModuleInRoom) {
    this.visualizationType = visualizationType;
    this.legend = legend;
    this.color = color;
    this.extraDataTypes = extraDataTypes;
    this.performRequestOnModuleInRoom = performRequestOnModuleInRoom;
  }

  @NonNull
  @Override
  public final GraphVisualizationType getVisualizationType() {
    return visualizationType;
  }

  @Override
  public final int getLegend() {
    return legend;
  }

  @Override
  public final int getColor() {
    return color;
  }

  @Nullable
  @Override
  public final ImmutableList<GraphExtraDataType> getExtraDataTypes() {
    return extraDataTypes;
  }

  @NonNull
  @Override
  public final Boolean getPerformRequestOnModuleInRoom() {
    return performRequestOnModuleInRoom;
  }

  /**
   * The iconConfig entry is a fixed literal null and is not read from any field.
   */
  @Override
  public final String toString() {
    return "GraphDataTypeConfig{"
        + "graphVisualizationType=" + visualizationType + ", "
        + "legend=" + legend + ", "
        + "color=" + color + ", "
        + "extraDataTypes=" + extraDataTypes + ", "
        + "iconConfig=" + "null" + ", "
        + "performRequestOnModuleInRoom=" + performRequestOnModuleInRoom
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any GraphDataTypeConfig is accepted, not only this class, and its properties are read
    // through getters.
    if (o instanceof GraphDataTypeConfig) {
      GraphDataTypeConfig that = (GraphDataTypeConfig) o;
      // extraDataTypes may be null, so two nulls match but a null against a list does not; the
      // other properties are non-null after build and are compared with equals or ==.
      return (this.visualizationType.equals(that.getVisualizationType()))
           && (this.legend == that.getLegend())
           && (this.color == that.getColor())
           && ((this.extraDataTypes == null) ? (that.getExtraDataTypes() == null) : this.extraDataTypes.equals(that.getExtraDataTypes()))
           && (this.performRequestOnModuleInRoom.equals(that.getPerformRequestOnModuleInRoom()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Each step multiplies by 1000003 and XORs in one property's hash, in declaration order, and
    // int overflow simply wraps; a null list contributes 0.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.visualizationType.hashCode();
    h$ *= 1000003;
    h$ ^= this.legend;
    h$ *= 1000003;
    h$ ^= this.color;
    h$ *= 1000003;
    h$ ^= (extraDataTypes == null) ? 0 : this.extraDataTypes.hashCode();
    h$ *= 1000003;
    // XOR with 0 leaves h$ unchanged, but the multiply before it still shifts the result, so this
    // slot stays in the sequence.
    h$ ^= 0;
    h$ *= 1000003;
    h$ ^= this.performRequestOnModuleInRoom.hashCode();
    return h$;
  }

  public static final class Builder extends GraphDataTypeConfig.Builder {
    public GraphVisualizationType visualizationType;
    public int legend;
    public int color;
    /**
     * Bit 0 marks legend as set and bit 1 marks color, matching the checks in build.
     */
    public byte initBits;
    public ImmutableList<GraphExtraDataType> extraDataTypes;
    public Boolean performRequestOnModuleInRoom;
    @NonNull
    @Override
    public final GraphDataTypeConfig.Builder setExtraDataTypes(@Nullable ImmutableList<GraphExtraDataType> extraDataTypes) {
      this.extraDataTypes = extraDataTypes;
      return this;
    }

    @Override
    public final GraphDataTypeConfig.Builder setColor(@ColorInt int color) {
      this.color = color;
      // Records that color was supplied, because 0 is a usable color int and can't signal that the
      // value is absent.
      this.initBits |= (1 << 1);
      return this;
    }

    @NonNull
    @Override
    public final GraphDataTypeConfig build() {
      // initBits must equal 3, meaning both bits are set, and the visualization type and room flag
      // must be non-null; extraDataTypes is optional.
      if (this.initBits == (1 << 0 | 1 << 1)
            && this.visualizationType != null
            && this.performRequestOnModuleInRoom != null) {
        return new AutoValue_GraphDataTypeConfig(
            this.visualizationType,
            this.legend,
            this.color,
            this.extraDataTypes,
            this.performRequestOnModuleInRoom);
      }
      // Appends each missing property after a space. For example, if only setColor ran and both
      // object fields are null, initBits is 2 and the message reads "Missing required properties:
      // graphVisualizationType legend performRequestOnModuleInRoom".
      StringBuilder sb = new StringBuilder();
      if (this.visualizationType == null) {
        sb.append(" graphVisualizationType");
      }
      if ((this.initBits & (1 << 0)) == 0) {
        sb.append(" legend");
      }
      if ((this.initBits & (1 << 1)) == 0) {
        sb.append(" color");
      }
      if (this.performRequestOnModuleInRoom == null) {
        sb.append(" performRequestOnModuleInRoom");
      }
      throw new IllegalStateException("Missing required properties:" + sb);
    }
  }

}
