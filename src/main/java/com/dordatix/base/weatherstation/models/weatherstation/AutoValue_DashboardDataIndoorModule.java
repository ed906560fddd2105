/*
 * Holds one immutable snapshot of indoor dashboard readings (timestamps, temperature with its
 * trend and min/max, humidity and CO2) as nine nullable boxed fields fixed at construction.
 * Instances come only from the nested Builder, whose build() passes its current values to the
 * private constructor. toBuilder() goes the other way, seeding a new Builder from an existing
 * value. equals, hashCode and toString walk the same nine fields in the same order, so adding a
 * field means touching each of them as well as the Builder.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import strings.FieldStringBuilder;

import com.dordatix.utils.mapper.MapperProperty;

/**
 * Final and package-private, so code outside this package reaches it only through the
 * DashboardDataIndoorModule type.
 */
final class AutoValue_DashboardDataIndoorModule extends DashboardDataIndoorModule {

  /**
   * Any of these fields may be null: nothing here checks or defaults them, and equals and hashCode
   * handle the null case explicitly.
   */
  private final Long timestamp;
  private final Long minTemperatureAt;
  private final Float temperature;
  private final DataTrend temperatureTrend;
  private final Integer humidity;
  private final Float minTemperature;
  private final Long maxTemperatureAt;
  private final Float maxTemperature;
  private final Integer co2;

  /**
   * Stores the arguments as given, with no validation. The order must match the argument order in
   * Builder.build(): neighbours such as timestamp and minTemperatureAt share a type, so swapping
   * them would still compile.
   */
  private AutoValue_DashboardDataIndoorModule(
      Long timestamp,
      Long minTemperatureAt,
      Float temperature,
      DataTrend temperatureTrend,
      Integer humidity,
      Float minTemperature,
      Long maxTemperatureAt,
      Float maxTemperature,
      Integer co2) {
    this.timestamp = timestamp;
    this.minTemperatureAt = minTemperatureAt;
    this.temperature = temperature;
    this.temperatureTrend = temperatureTrend;
    this.humidity = humidity;
    this.minTemperature = minTemperature;
    this.maxTemperatureAt = maxTemperatureAt;
    this.maxTemperature = maxTemperature;
    this.co2 = co2;
  }

  /**
   * The MapperProperty names are written independently of the accessor names and differ from them
   * in case and spelling (for example "Temperature" against temperature()), so renaming an
   * accessor leaves its mapped name unchanged.
   */
  @MapperProperty("time_utc")
  @Override
  public Long timestamp() {
    return timestamp;
  }

  @MapperProperty("date_min_temp")
  @Override
  public Long minTemperatureAt() {
    return minTemperatureAt;
  }

  @MapperProperty("Temperature")
  @Override
  public Float temperature() {
    return temperature;
  }

  @MapperProperty("temp_trend")
  @Override
  public DataTrend temperatureTrend() {
    return temperatureTrend;
  }

  @MapperProperty("Humidity")
  @Override
  public Integer humidity() {
    return humidity;
  }

  @MapperProperty("min_temp")
  @Override
  public Float minTemperature() {
    return minTemperature;
  }

  @MapperProperty("date_max_temp")
  @Override
  public Long maxTemperatureAt() {
    return maxTemperatureAt;
  }

  @MapperProperty("max_temp")
  @Override
  public Float maxTemperature() {
    return maxTemperature;
  }

  @MapperProperty("CO2")
  @Override
  public Integer co2() {
    return co2;
  }

  @Override
  public String toString() {
    // Each helper call takes one field's value together with the separator and the label of the
    // following field, so each label is supplied one call before its value.
    StringBuilder builder = FieldStringBuilder.newStringBuilder("DashboardDataIndoorModule{timestamp=");
    FieldStringBuilder.appendLong(builder, timestamp, ", ", "minTemperatureAt=");
    FieldStringBuilder.appendLong(builder, minTemperatureAt, ", ", "temperature=");
    FieldStringBuilder.appendFloat(builder, temperature, ", ", "temperatureTrend=");
    // temperatureTrend uses plain StringBuilder.append(Object), which writes "null" for a null
    // trend, and its separator and the next label are appended by hand.
    builder.append(temperatureTrend);
    builder.append(", ");
    builder.append("humidity=");
    FieldStringBuilder.appendInteger(builder, humidity, ", ", "minTemperature=");
    FieldStringBuilder.appendFloat(builder, minTemperature, ", ", "maxTemperatureAt=");
    FieldStringBuilder.appendLong(builder, maxTemperatureAt, ", ", "maxTemperature=");
    FieldStringBuilder.appendFloat(builder, maxTemperature, ", ", "co2=");
    // co2 is appended last in the same way as temperatureTrend, followed by the closing brace.
    return builder.append(co2).append("}").toString();
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut, so comparing an instance with itself skips all nine field checks.
    if (o == this) {
      return true;
    }
    // Matches any DashboardDataIndoorModule and reads the other side through its accessors. A
    // field pair counts as equal when both are null or when equals holds; Float.equals makes NaN
    // equal NaN but 0.0f and -0.0f unequal.
    if (o instanceof DashboardDataIndoorModule) {
      DashboardDataIndoorModule that = (DashboardDataIndoorModule) o;
      return ((this.timestamp == null) ? (that.timestamp() == null) : this.timestamp.equals(that.timestamp()))
           && ((this.minTemperatureAt == null) ? (that.minTemperatureAt() == null) : this.minTemperatureAt.equals(that.minTemperatureAt()))
           && ((this.temperature == null) ? (that.temperature() == null) : this.temperature.equals(that.temperature()))
           && ((this.temperatureTrend == null) ? (that.temperatureTrend() == null) : this.temperatureTrend.equals(that.temperatureTrend()))
           && ((this.humidity == null) ? (that.humidity() == null) : this.humidity.equals(that.humidity()))
           && ((this.minTemperature == null) ? (that.minTemperature() == null) : this.minTemperature.equals(that.minTemperature()))
           && ((this.maxTemperatureAt == null) ? (that.maxTemperatureAt() == null) : this.maxTemperatureAt.equals(that.maxTemperatureAt()))
           && ((this.maxTemperature == null) ? (that.maxTemperature() == null) : this.maxTemperature.equals(that.maxTemperature()))
           && ((this.co2 == null) ? (that.co2() == null) : this.co2.equals(that.co2()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in equals order, multiplies by 1000003 and XORs in that
    // field's hash (0 for null), wrapping silently on int overflow. With timestamp and
    // minTemperatureAt both null, h goes 1, then 1000003, then 1000006000009 wrapped to -721379959
    // before the third multiply. Because it uses exactly the fields equals compares, equal values
    // hash alike.
    int h = 1;
    h *= 1000003;
    h ^= (timestamp == null) ? 0 : this.timestamp.hashCode();
    h *= 1000003;
    h ^= (minTemperatureAt == null) ? 0 : this.minTemperatureAt.hashCode();
    h *= 1000003;
    h ^= (temperature == null) ? 0 : this.temperature.hashCode();
    h *= 1000003;
    h ^= (temperatureTrend == null) ? 0 : this.temperatureTrend.hashCode();
    h *= 1000003;
    h ^= (humidity == null) ? 0 : this.humidity.hashCode();
    h *= 1000003;
    h ^= (minTemperature == null) ? 0 : this.minTemperature.hashCode();
    h *= 1000003;
    h ^= (maxTemperatureAt == null) ? 0 : this.maxTemperatureAt.hashCode();
    h *= 1000003;
    h ^= (maxTemperature == null) ? 0 : this.maxTemperature.hashCode();
    h *= 1000003;
    h ^= (co2 == null) ? 0 : this.co2.hashCode();
    return h;
  }

  @Override
  public DashboardDataIndoorModule.Builder toBuilder() {
    // The returned Builder starts with this instance's values; setters called on it cannot change
    // this instance, whose fields are final.
    return new AutoValue_DashboardDataIndoorModule.Builder(this);
  }

  /**
   * A mutable collector with no synchronization. The public constructor leaves every field null,
   * and each setter overwrites one field and returns this for chaining. build() can be called
   * repeatedly, each call producing a new instance from the values held at that moment.
   */
  public static final class Builder extends DashboardDataIndoorModule.Builder {
    private Long timestamp;
    private Long minTemperatureAt;
    private Float temperature;
    private DataTrend temperatureTrend;
    private Integer humidity;
    private Float minTemperature;
    private Long maxTemperatureAt;
    private Float maxTemperature;
    private Integer co2;
    public Builder() {
    }
    /**
     * Reads through the source's accessors, so any DashboardDataIndoorModule works as a source;
     * the field objects are shared with the source, not duplicated.
     */
    private Builder(DashboardDataIndoorModule source) {
      this.timestamp = source.timestamp();
      this.minTemperatureAt = source.minTemperatureAt();
      this.temperature = source.temperature();
      this.temperatureTrend = source.temperatureTrend();
      this.humidity = source.humidity();
      this.minTemperature = source.minTemperature();
      this.maxTemperatureAt = source.maxTemperatureAt();
      this.maxTemperature = source.maxTemperature();
      this.co2 = source.co2();
    }
    @Override
    public DashboardDataIndoorModule.Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }
    @Override
    public DashboardDataIndoorModule.Builder minTemperatureAt(Long minTemperatureAt) {
      this.minTemperatureAt = minTemperatureAt;
      return this;
    }
    @Override
    public DashboardDataIndoorModule.Builder temperature(Float temperature) {
      this.temperature = temperature;
      return this;
    }
    @Override
    public DashboardDataIndoorModule.Builder temperatureTrend(DataTrend temperatureTrend) {
      this.temperatureTrend = temperatureTrend;
      return this;
    }
    @Override
    public DashboardDataIndoorModule.Builder humidity(Integer humidity) {
      this.humidity = humidity;
      return this;
    }
    @Override
    public DashboardDataIndoorModule.Builder minTemperature(Float minTemperature) {
      this.minTemperature = minTemperature;
      return this;
    }
    @Override
    public DashboardDataIndoorModule.Builder maxTemperatureAt(Long maxTemperatureAt) {
      this.maxTemperatureAt = maxTemperatureAt;
      return this;
    }
    @Override
    public DashboardDataIndoorModule.Builder maxTemperature(Float maxTemperature) {
      this.maxTemperature = maxTemperature;
      return this;
    }
    @Override
    public DashboardDataIndoorModule.Builder co2(Integer co2) {
      this.co2 = co2;
      return this;
    }
    @Override
    public DashboardDataIndoorModule build() {
      // No required-field or range check happens here, so a Builder on which nothing was set
      // yields an instance whose nine fields are all null.
      return new AutoValue_DashboardDataIndoorModule(
          this.timestamp,
          this.minTemperatureAt,
          this.temperature,
          this.temperatureTrend,
          this.humidity,
          this.minTemperature,
          this.maxTemperatureAt,
          this.maxTemperature,
          this.co2);
    }
  }

}
