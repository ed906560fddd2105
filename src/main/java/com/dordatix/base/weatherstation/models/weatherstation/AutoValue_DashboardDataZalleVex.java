/*
 * Holds an immutable set of dashboard readings, eleven nullable fields in all: the same nine
 * temperature, humidity and CO2 fields as the indoor model, plus noise and a HealthIdx value. The
 * nested Builder collects values through chained setters, and autoBuild() passes them in a fixed
 * order to the private constructor. toBuilder() reseeds a Builder from an existing value. Unlike
 * the indoor model's Builder, this one also exposes getters for temperatureTrend and healthIndex,
 * so code holding a Builder can read those two values before building. equals, hashCode and
 * toString share a single field order.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import strings.FieldStringBuilder;

import com.dordatix.utils.mapper.MapperProperty;

/**
 * Final and package-private; outside this package it is seen only as DashboardDataZalleVex.
 */
final class AutoValue_DashboardDataZalleVex extends DashboardDataZalleVex {

  /**
   * Every field may be null. Nothing in this class rejects or replaces a null, and equals and
   * hashCode treat null as a value in its own right.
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
  private final Integer noise;
  private final HealthIdx healthIndex;

  /**
   * Assigns the arguments unchecked. The order must match the argument list in autoBuild(): co2
   * and noise are adjacent Integers, so swapping them would compile and silently exchange the
   * readings.
   */
  private AutoValue_DashboardDataZalleVex(
      Long timestamp,
      Long minTemperatureAt,
      Float temperature,
      DataTrend temperatureTrend,
      Integer humidity,
      Float minTemperature,
      Long maxTemperatureAt,
      Float maxTemperature,
      Integer co2,
      Integer noise,
      HealthIdx healthIndex) {
    this.timestamp = timestamp;
    this.minTemperatureAt = minTemperatureAt;
    this.temperature = temperature;
    this.temperatureTrend = temperatureTrend;
    this.humidity = humidity;
    this.minTemperature = minTemperature;
    this.maxTemperatureAt = maxTemperatureAt;
    this.maxTemperature = maxTemperature;
    this.co2 = co2;
    this.noise = noise;
    this.healthIndex = healthIndex;
  }

  /**
   * Mapped names mix styles ("time_utc", "Temperature", "CO2", "health_idx"). They are fixed
   * strings, so renaming an accessor does not change its mapped name.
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

  @MapperProperty("Noise")
  @Override
  public Integer noise() {
    return noise;
  }

  @MapperProperty("health_idx")
  @Override
  public HealthIdx healthIndex() {
    return healthIndex;
  }

  @Override
  public String toString() {
    // Each helper call takes one field's value plus the separator and the label of the next field,
    // so each label is supplied a step before its value.
    StringBuilder builder = FieldStringBuilder.newStringBuilder("DashboardDataZalleVex{timestamp=");
    FieldStringBuilder.appendLong(builder, timestamp, ", ", "minTemperatureAt=");
    FieldStringBuilder.appendLong(builder, minTemperatureAt, ", ", "temperature=");
    FieldStringBuilder.appendFloat(builder, temperature, ", ", "temperatureTrend=");
    // Plain append(Object) writes "null" for a missing trend, so the separator and the humidity
    // label are appended separately.
    builder.append(temperatureTrend);
    builder.append(", ");
    builder.append("humidity=");
    FieldStringBuilder.appendInteger(builder, humidity, ", ", "minTemperature=");
    FieldStringBuilder.appendFloat(builder, minTemperature, ", ", "maxTemperatureAt=");
    FieldStringBuilder.appendLong(builder, maxTemperatureAt, ", ", "maxTemperature=");
    FieldStringBuilder.appendFloat(builder, maxTemperature, ", ", "co2=");
    FieldStringBuilder.appendInteger(builder, co2, ", ", "noise=");
    FieldStringBuilder.appendInteger(builder, noise, ", ", "healthIndex=");
    // healthIndex is appended through append(Object), so its own toString (or "null") forms the
    // last part before the closing brace.
    return builder.append(healthIndex).append("}").toString();
  }

  @Override
  public boolean equals(Object o) {
    // Identity shortcut, which skips all eleven field comparisons.
    if (o == this) {
      return true;
    }
    // Accepts any DashboardDataZalleVex and reads the other side through its accessors, so it
    // does not need to be this exact class. Float fields compare with Float.equals, so NaN equals
    // NaN, but 0.0f and -0.0f differ.
    if (o instanceof DashboardDataZalleVex) {
      DashboardDataZalleVex that = (DashboardDataZalleVex) o;
      // Evaluation stops at the first differing field, in declaration order, with the two extra
      // fields, noise and healthIndex, checked last. healthIndex compares through its own equals,
      // so that method decides whether two otherwise matching readings are equal.
      return ((this.timestamp == null) ? (that.timestamp() == null) : this.timestamp.equals(that.timestamp()))
           && ((this.minTemperatureAt == null) ? (that.minTemperatureAt() == null) : this.minTemperatureAt.equals(that.minTemperatureAt()))
           && ((this.temperature == null) ? (that.temperature() == null) : this.temperature.equals(that.temperature()))
           && ((this.temperatureTrend == null) ? (that.temperatureTrend() == null) : this.temperatureTrend.equals(that.temperatureTrend()))
           && ((this.humidity == null) ? (that.humidity() == null) : this.humidity.equals(that.humidity()))
           && ((this.minTemperature == null) ? (that.minTemperature() == null) : this.minTemperature.equals(that.minTemperature()))
           && ((this.maxTemperatureAt == null) ? (that.maxTemperatureAt() == null) : this.maxTemperatureAt.equals(that.maxTemperatureAt()))
           && ((this.maxTemperature == null) ? (that.maxTemperature() == null) : this.maxTemperature.equals(that.maxTemperature()))
           && ((this.co2 == null) ? (that.co2() == null) : this.co2.equals(that.co2()))
           && ((this.noise == null) ? (that.noise() == null) : this.noise.equals(that.noise()))
           && ((this.healthIndex == null) ? (that.healthIndex() == null) : this.healthIndex.equals(that.healthIndex()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each of the eleven fields runs one round: multiply by 1000003, then XOR in the field's hash,
    // or 0 for null. Int overflow wraps without error. With timestamp set to 5L, Long.hashCode
    // gives 5, so after the first round h is 1000003 ^ 5 = 1000006. A null field still costs a
    // multiply, so its position affects the result.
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
    h *= 1000003;
    h ^= (noise == null) ? 0 : this.noise.hashCode();
    h *= 1000003;
    h ^= (healthIndex == null) ? 0 : this.healthIndex.hashCode();
    return h;
  }

  @Override
  public DashboardDataZalleVex.Builder toBuilder() {
    // The new Builder is seeded from this instance; setters on it leave this instance untouched,
    // since its fields are final.
    return new AutoValue_DashboardDataZalleVex.Builder(this);
  }

  /**
   * Mutable, with no synchronization. A fresh Builder holds nulls everywhere, and each setter
   * replaces one value and returns this for chaining.
   */
  public static final class Builder extends DashboardDataZalleVex.Builder {
    private Long timestamp;
    private Long minTemperatureAt;
    private Float temperature;
    private DataTrend temperatureTrend;
    private Integer humidity;
    private Float minTemperature;
    private Long maxTemperatureAt;
    private Float maxTemperature;
    private Integer co2;
    private Integer noise;
    private HealthIdx healthIndex;
    public Builder() {
    }
    /**
     * Reads from the given source's accessors, so the source can be any DashboardDataZalleVex.
     */
    private Builder(DashboardDataZalleVex source) {
      // The HealthIdx and DataTrend objects are shared with the source by plain assignment, not
      // duplicated.
      this.timestamp = source.timestamp();
      this.minTemperatureAt = source.minTemperatureAt();
      this.temperature = source.temperature();
      this.temperatureTrend = source.temperatureTrend();
      this.humidity = source.humidity();
      this.minTemperature = source.minTemperature();
      this.maxTemperatureAt = source.maxTemperatureAt();
      this.maxTemperature = source.maxTemperature();
      this.co2 = source.co2();
      this.noise = source.noise();
      this.healthIndex = source.healthIndex();
    }
    @Override
    public DashboardDataZalleVex.Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }
    @Override
    public DashboardDataZalleVex.Builder minTemperatureAt(Long minTemperatureAt) {
      this.minTemperatureAt = minTemperatureAt;
      return this;
    }
    @Override
    public DashboardDataZalleVex.Builder temperature(Float temperature) {
      this.temperature = temperature;
      return this;
    }
    @Override
    public DashboardDataZalleVex.Builder temperatureTrend(DataTrend temperatureTrend) {
      this.temperatureTrend = temperatureTrend;
      return this;
    }
    /**
     * Reads back the value held now. It returns null if the trend was never set or copied in,
     * rather than throwing.
     */
    @Override
    public DataTrend temperatureTrend() {
      return temperatureTrend;
    }
    @Override
    public DashboardDataZalleVex.Builder humidity(Integer humidity) {
      this.humidity = humidity;
      return this;
    }
    @Override
    public DashboardDataZalleVex.Builder minTemperature(Float minTemperature) {
      this.minTemperature = minTemperature;
      return this;
    }
    @Override
    public DashboardDataZalleVex.Builder maxTemperatureAt(Long maxTemperatureAt) {
      this.maxTemperatureAt = maxTemperatureAt;
      return this;
    }
    @Override
    public DashboardDataZalleVex.Builder maxTemperature(Float maxTemperature) {
      this.maxTemperature = maxTemperature;
      return this;
    }
    @Override
    public DashboardDataZalleVex.Builder co2(Integer co2) {
      this.co2 = co2;
      return this;
    }
    @Override
    public DashboardDataZalleVex.Builder noise(Integer noise) {
      this.noise = noise;
      return this;
    }
    @Override
    public DashboardDataZalleVex.Builder healthIndex(HealthIdx healthIndex) {
      this.healthIndex = healthIndex;
      return this;
    }
    @Override
    public HealthIdx healthIndex() {
      return healthIndex;
    }
    @Override
    public DashboardDataZalleVex autoBuild() {
      // No presence or range check runs here, so an untouched Builder yields an instance with all
      // eleven fields null. The Builder stays usable afterwards, and a later call reflects any
      // setters called in between.
      return new AutoValue_DashboardDataZalleVex(
          timestamp,
          minTemperatureAt,
          temperature,
          temperatureTrend,
          humidity,
          minTemperature,
          maxTemperatureAt,
          maxTemperature,
          co2,
          noise,
          healthIndex);
    }
  }

}
