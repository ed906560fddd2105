/*
 * Immutable holder for one past wind sample: a timestamp, a wind strength and a wind angle, each
 * possibly null. Values enter through the nested Builder, whose build() passes them to the private
 * constructor, and toBuilder() copies an instance into a new Builder for editing. equals, hashCode
 * and toString walk the same three fields in the same order. Any added field must go into each of
 * them, into both Builder constructors and into build().
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_WindHistoricItem extends WindHistoricItem {

  private final Long timestamp;
  private final Integer windStrength;
  private final Integer windAngle;

  private AutoValue_WindHistoricItem(
      Long timestamp,
      Integer windStrength,
      Integer windAngle) {
    this.timestamp = timestamp;
    this.windStrength = windStrength;
    this.windAngle = windAngle;
  }

  @Override
  @MapperProperty("time_utc")
  public Long timestamp() {
    return timestamp;
  }

  @Override
  @MapperProperty("WindStrength")
  public Integer windStrength() {
    return windStrength;
  }

  @Override
  @MapperProperty("WindAngle")
  public Integer windAngle() {
    return windAngle;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any WindHistoricItem and compares through its accessors. Integer.equals compares
    // values, so two separately boxed 270s are equal, and null matches only null.
    if (o instanceof WindHistoricItem) {
      WindHistoricItem item = (WindHistoricItem) o;
      return (timestamp == null ? item.timestamp() == null : timestamp.equals(item.timestamp()))
          && (windStrength == null ? item.windStrength() == null : windStrength.equals(item.windStrength()))
          && (windAngle == null ? item.windAngle() == null : windAngle.equals(item.windAngle()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Integer.hashCode is the int itself, so a windAngle of 270 XORs 270 into h after the running
    // value has been multiplied by 1000003; a null field contributes 0.
    int h = 1000003;
    h ^= (timestamp == null) ? 0 : timestamp.hashCode();
    h *= 1000003;
    h ^= (windStrength == null) ? 0 : windStrength.hashCode();
    h *= 1000003;
    h ^= (windAngle == null) ? 0 : windAngle.hashCode();
    return h;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("WindHistoricItem{timestamp=");
    builder.append(timestamp).append(", ").append("windStrength=");
    builder.append(windStrength).append(", ").append("windAngle=");
    return builder.append(windAngle).append("}").toString();
  }

  @Override
  public WindHistoricItem.Builder toBuilder() {
    return new AutoValue_WindHistoricItem.Builder(this);
  }

  /**
   * Mutable and unchecked: unset fields stay null, and each build() call makes a new instance from
   * the current values.
   */
  public static final class Builder extends WindHistoricItem.Builder {

    private Long timestamp;
    private Integer windStrength;
    private Integer windAngle;

    public Builder() {}

    private Builder(WindHistoricItem item) {
      this.timestamp = item.timestamp();
      this.windStrength = item.windStrength();
      this.windAngle = item.windAngle();
    }

    @Override
    public WindHistoricItem.Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public WindHistoricItem.Builder windStrength(Integer windStrength) {
      this.windStrength = windStrength;
      return this;
    }

    @Override
    public WindHistoricItem.Builder windAngle(Integer windAngle) {
      this.windAngle = windAngle;
      return this;
    }

    @Override
    public WindHistoricItem build() {
      return new AutoValue_WindHistoricItem(
          this.timestamp,
          this.windStrength,
          this.windAngle);
    }
  }

}
