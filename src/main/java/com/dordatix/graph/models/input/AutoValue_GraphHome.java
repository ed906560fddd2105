/*
 * Immutable value object for one home used as graph input: an ID, a name, a drawable icon
 * resource, a time zone and a list of measure holders. The nested Builder gathers these, rejects a
 * null ID or time zone at the setter, and copies the holder list. build confirms every property
 * before calling the constructor, which checks nothing. equals and hashCode cover all five
 * properties, so homes compare by content and holder order matters.
 */
package com.dordatix.graph.models.input;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.TimeZone;

final class AutoValue_GraphHome extends GraphHome {

  public final @NonNull String id;

  public final @NonNull String name;

  @DrawableRes
  public final int drawableIcon;

  public final @NonNull TimeZone timeZone;

  /**
   * The wildcard element type lets a list of any GraphMeasureHolder subtype be stored; the getter
   * returns this same immutable list.
   */
  public final @NonNull ImmutableList<? extends GraphMeasureHolder> graphMeasureHolders;

  public AutoValue_GraphHome(
      @NonNull String id,
      @NonNull String name,
      @DrawableRes int drawableIcon,
      @NonNull TimeZone timeZone,
      @NonNull ImmutableList<? extends GraphMeasureHolder> graphMeasureHolders) {
    this.id = id;
    this.name = name;
    this.drawableIcon = drawableIcon;
    this.timeZone = timeZone;
    this.graphMeasureHolders = graphMeasureHolders;
  }

  @NonNull
  @Override
  public final String getId() {
    return id;
  }

  @NonNull
  @Override
  public final String getName() {
    return name;
  }

  @DrawableRes
  @Override
  public final int getDrawableIcon() {
    return drawableIcon;
  }

  @NonNull
  @Override
  public final TimeZone getTimeZone() {
    return timeZone;
  }

  @NonNull
  @Override
  public final ImmutableList<? extends GraphMeasureHolder> getGraphMeasureHolders() {
    return graphMeasureHolders;
  }

  @Override
  public final String toString() {
    return "GraphHome{"
        + "id=" + id + ", "
        + "name=" + name + ", "
        + "drawableIcon=" + drawableIcon + ", "
        + "timeZone=" + timeZone + ", "
        + "graphMeasureHolders=" + graphMeasureHolders
        + "}";
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof GraphHome) {
      GraphHome that = (GraphHome) o;
      // Accepts any GraphHome and compares it through getters; the holder lists match only if they
      // hold equal elements in the same order, as List.equals requires.
      return (this.id.equals(that.getId()))
           && (this.name.equals(that.getName()))
           && (this.drawableIcon == that.getDrawableIcon())
           && (this.timeZone.equals(that.getTimeZone()))
           && (this.graphMeasureHolders.equals(that.getGraphMeasureHolders()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= this.id.hashCode();
    h$ *= 1000003;
    h$ ^= this.name.hashCode();
    h$ *= 1000003;
    // drawableIcon is an int resource ID, so its value is XORed in directly.
    h$ ^= this.drawableIcon;
    h$ *= 1000003;
    h$ ^= this.timeZone.hashCode();
    h$ *= 1000003;
    h$ ^= this.graphMeasureHolders.hashCode();
    return h$;
  }

  public static final class Builder extends GraphHome.Builder {
    public String id;
    public String name;
    public int drawableIcon;
    /**
     * Bit 0 marks drawableIcon as set; because it is a primitive int, an icon of 0 can't be told
     * from an unset one by its value.
     */
    public byte initBits;
    public TimeZone timeZone;
    public ImmutableList<? extends GraphMeasureHolder> graphMeasureHolders;
    @NonNull
    @Override
    public final GraphHome.Builder setId(@NonNull String id) {
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }

    @NonNull
    @Override
    public final GraphHome.Builder setName(@Nullable String name) {
      // Null is accepted here, but build then reports name as missing.
      this.name = name;
      return this;
    }

    @NonNull
    @Override
    public final GraphHome.Builder setTimeZone(@NonNull TimeZone timeZone) {
      if (timeZone == null) {
        throw new NullPointerException("Null timeZone");
      }
      this.timeZone = timeZone;
      return this;
    }

    @NonNull
    @Override
    public final GraphHome.Builder setGraphMeasureHolders(@NonNull List<? extends GraphMeasureHolder> graphMeasureHolders) {
      // ImmutableList.copyOf takes a snapshot, so later changes to the caller's list don't reach
      // the built home; it throws on a null list or a null element.
      this.graphMeasureHolders = ImmutableList.copyOf(graphMeasureHolders);
      return this;
    }

    @NonNull
    @Override
    public final GraphHome build() {
      // Needs initBits to be exactly 1 and id, name, time zone and holders to be non-null.
      if (this.initBits == (1 << 0)
            && this.id != null
            && this.name != null
            && this.timeZone != null
            && this.graphMeasureHolders != null) {
        return new AutoValue_GraphHome(
            this.id,
            this.name,
            this.drawableIcon,
            this.timeZone,
            this.graphMeasureHolders);
      }
      // Appends each missing property after a space. For example, a builder with only id and name
      // set yields "Missing required properties: drawableIcon timeZone graphMeasureHolders".
      StringBuilder sb = new StringBuilder();
      if (this.id == null) {
        sb.append(" id");
      }
      if (this.name == null) {
        sb.append(" name");
      }
      if ((this.initBits & (1 << 0)) == 0) {
        sb.append(" drawableIcon");
      }
      if (this.timeZone == null) {
        sb.append(" timeZone");
      }
      if (this.graphMeasureHolders == null) {
        sb.append(" graphMeasureHolders");
      }
      throw new IllegalStateException("Missing required properties:" + sb);
    }
  }

}
