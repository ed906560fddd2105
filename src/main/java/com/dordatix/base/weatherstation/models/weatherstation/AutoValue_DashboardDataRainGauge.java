/*
 * Immutable holder for one rain gauge reading: a timestamp, the latest rain amount and the
 * one-hour and 24-hour sums, any of which may be null. The nested Builder collects the values, and
 * its build() hands them to the private constructor. toBuilder() works the other way, copying an
 * instance into a fresh Builder so that a changed copy can be made. equals, hashCode and toString
 * all read the same four fields, so a new field has to go into each of them, into both Builder
 * constructors and into build().
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_DashboardDataRainGauge extends DashboardDataRainGauge {

  private final Long timestamp;
  private final Float rain;
  private final Float rainSum1h;
  private final Float rainSum24h;

  /**
   * Takes the values as given, with no null checks, so a reading with a missing key keeps null in
   * that field.
   */
  private AutoValue_DashboardDataRainGauge(
      Long timestamp,
      Float rain,
      Float rainSum1h,
      Float rainSum24h) {
    this.timestamp = timestamp;
    this.rain = rain;
    this.rainSum1h = rainSum1h;
    this.rainSum24h = rainSum24h;
  }

  /**
   * Each key here matches the key on the corresponding setter in DashboardDataRainGauge.Builder,
   * for example time_utc for timestamp; keep both in step when renaming a key.
   */
  @Override
  @MapperProperty("time_utc")
  public Long timestamp() {
    return timestamp;
  }

  @Override
  @MapperProperty("Rain")
  public Float rain() {
    return rain;
  }

  @Override
  @MapperProperty("sum_rain_1")
  public Float rainSum1h() {
    return rainSum1h;
  }

  @Override
  @MapperProperty("sum_rain_24")
  public Float rainSum24h() {
    return rainSum24h;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any DashboardDataRainGauge, not just this class, and reads the other side through
    // its accessors; two nulls count as equal. Float.equals compares bit patterns, so NaN equals
    // NaN while 0.0f and -0.0f differ.
    if (o instanceof DashboardDataRainGauge) {
      DashboardDataRainGauge gauge = (DashboardDataRainGauge) o;
      return (timestamp == null ? gauge.timestamp() == null : timestamp.equals(gauge.timestamp()))
          && (rain == null ? gauge.rain() == null : rain.equals(gauge.rain()))
          && (rainSum1h == null ? gauge.rainSum1h() == null : rainSum1h.equals(gauge.rainSum1h()))
          && (rainSum24h == null ? gauge.rainSum24h() == null : rainSum24h.equals(gauge.rainSum24h()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Fields are folded in a fixed order: XOR in the field's hash, or 0 for null, then multiply by
    // 1000003 before the next field, letting int overflow wrap.
    int h = 1000003;
    h ^= (timestamp == null) ? 0 : timestamp.hashCode();
    h *= 1000003;
    h ^= (rain == null) ? 0 : rain.hashCode();
    h *= 1000003;
    h ^= (rainSum1h == null) ? 0 : rainSum1h.hashCode();
    h *= 1000003;
    h ^= (rainSum24h == null) ? 0 : rainSum24h.hashCode();
    return h;
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("DashboardDataRainGauge{timestamp=");
    builder.append(timestamp).append(", ").append("rain=");
    builder.append(rain).append(", ").append("rainSum1h=");
    builder.append(rainSum1h).append(", ").append("rainSum24h=");
    return builder.append(rainSum24h).append("}").toString();
  }

  @Override
  public DashboardDataRainGauge.Builder toBuilder() {
    return new AutoValue_DashboardDataRainGauge.Builder(this);
  }

  /**
   * Mutable and unchecked: unset fields stay null, and each build() call makes a new instance from
   * the values held at that moment.
   */
  public static final class Builder extends DashboardDataRainGauge.Builder {

    private Long timestamp;
    private Float rain;
    private Float rainSum1h;
    private Float rainSum24h;

    public Builder() {}

    private Builder(DashboardDataRainGauge gauge) {
      this.timestamp = gauge.timestamp();
      this.rain = gauge.rain();
      this.rainSum1h = gauge.rainSum1h();
      this.rainSum24h = gauge.rainSum24h();
    }

    @Override
    public DashboardDataRainGauge.Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    @Override
    public DashboardDataRainGauge.Builder rain(Float rain) {
      this.rain = rain;
      return this;
    }

    @Override
    public DashboardDataRainGauge.Builder rainSum1h(Float rainSum1h) {
      this.rainSum1h = rainSum1h;
      return this;
    }

    @Override
    public DashboardDataRainGauge.Builder rainSum24h(Float rainSum24h) {
      this.rainSum24h = rainSum24h;
      return this;
    }

    @Override
    public DashboardDataRainGauge build() {
      return new AutoValue_DashboardDataRainGauge(
          this.timestamp,
          this.rain,
          this.rainSum1h,
          this.rainSum24h);
    }
  }

}
