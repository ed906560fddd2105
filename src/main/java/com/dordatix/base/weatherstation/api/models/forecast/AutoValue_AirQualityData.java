/*
 * Concrete immutable implementation of AirQualityData with two final fields, the start time and
 * the item list. They are set only through the nested Builder's build() or copied via toBuilder().
 * build() passes along whatever the builder holds, nulls included, and equals, hashCode and
 * toString all use both fields.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_AirQualityData extends AirQualityData {

  private final Long beginAt;
  private final ImmutableList<AirQualityDataItem> items;

  @Override
  @MapperProperty("beg_time")
  public Long beginAt() {
    return this.beginAt;
  }

  @Override
  public ImmutableList<AirQualityDataItem> items() {
    return this.items;
  }

  @Override
  public String toString() {
    return
        "AirQualityData{beginAt="
            + this.beginAt + ", items="
            + this.items + "}";
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    // Compares against any AirQualityData through its accessors. The item lists are compared with
    // ImmutableList equality, element by element and in order, so the same items in a different
    // order make the objects unequal.
    if (object instanceof AirQualityData) {
      AirQualityData that = (AirQualityData) object;
      return (this.beginAt == null ? that.beginAt() == null : this.beginAt.equals(that.beginAt()))
          && (this.items == null ? that.items() == null : this.items.equals(that.items()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Same multiply-and-XOR scheme as AutoValue_AirQuality. With both fields null, h goes from 1
    // to 1000003, then to 1000003 * 1000003, which wraps in int to -721379959.
    int h = 1;
    h *= 1000003;
    h ^= (this.beginAt == null) ? 0 : this.beginAt.hashCode();
    h *= 1000003;
    h ^= (this.items == null) ? 0 : this.items.hashCode();
    return h;
  }

  @Override
  public AirQualityData.Builder toBuilder() {
    return new Builder(this);
  }

  private AutoValue_AirQualityData(
      Long beginAt,
      ImmutableList<AirQualityDataItem> items) {
    this.beginAt = beginAt;
    this.items = items;
  }

  public static final class Builder extends AirQualityData.Builder {
    private Long beginAt;
    private ImmutableList<AirQualityDataItem> items;
    public Builder() {
    }
    /**
     * Copies both values from any AirQualityData, so the new builder starts out equal to the
     * source, and build() without further changes yields an equal instance.
     */
    private Builder(AirQualityData source) {
      this.beginAt = source.beginAt();
      this.items = source.items();
    }
    @Override
    public AirQualityData.Builder beginAt(Long beginAt) {
      this.beginAt = beginAt;
      return this;
    }
    @Override
    public AirQualityData.Builder items(ImmutableList<AirQualityDataItem> items) {
      this.items = items;
      return this;
    }
    @Override
    public AirQualityData build() {
      return new AutoValue_AirQualityData(
          this.beginAt,
          this.items);
    }
  }

}
