/*
 * Immutable record of one station's dashboard readings. The nested Builder collects values in
 * public fields, and autoBuild copies all eleven into the constructor in a fixed order. Several
 * fields are stored under names that differ from their getters, while equals, hashCode and
 * toString work on the fields. A value set through a setter therefore comes back from the getter
 * of the same name but is printed under the field name. The trend has no ordinary setter; only
 * setDefaultTrend or a direct field write fills it.
 */
package com.dordatix.android.kit.zallevex.models;

final class AutoValue_DashboardDataZalleVex extends DashboardDataZalleVex {

  /**
   * Returned by getSetupDate and set by setSetupDate. Room.create compares it with server time to
   * judge staleness.
   */
  public final Long timestamp;

  /**
   * Returned by getLastTime and set by setLastTime.
   */
  public final Long minTemperatureAt;

  /**
   * Holds the value passed to setPm25 and returned by getPm25.
   */
  public final Float temperature;

  /**
   * Holds DataTrend.UNKNOWN after the builder's setDefaultTrend, or whatever was written to the
   * public builder field; it is null otherwise.
   */
  public final DataTrend temperatureTrend;

  public final Integer humidity;

  /**
   * Holds the value passed to setPressure and returned by getPressure.
   */
  public final Float minTemperature;

  /**
   * Holds the value passed to setTimeUtc and returned by getTimeUtc.
   */
  public final Long maxTemperatureAt;

  /**
   * Holds the value passed to setTemperature and returned by getTemperature.
   */
  public final Float maxTemperature;

  public final Integer co2;

  public final Integer noise;

  /**
   * Returned by getHealthIdx; Room.create maps a null here to HealthIdx.UNKNOWN.
   */
  public final HealthIdx healthIndex;

  /**
   * Parameters follow field declaration order, which autoBuild must match. Swapping two same-typed
   * arguments, such as two of the Long or Float ones, would still compile but mix up readings.
   */
  public AutoValue_DashboardDataZalleVex(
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

  @Override
  public final Long getSetupDate() {
    return timestamp;
  }

  @Override
  public final Long getLastTime() {
    return minTemperatureAt;
  }

  @Override
  public final Float getPm25() {
    return temperature;
  }

  @Override
  public final DataTrend getTrend() {
    return temperatureTrend;
  }

  @Override
  public final Integer getHumidity() {
    return humidity;
  }

  @Override
  public final Float getPressure() {
    return minTemperature;
  }

  @Override
  public final Long getTimeUtc() {
    return maxTemperatureAt;
  }

  @Override
  public final Float getTemperature() {
    return maxTemperature;
  }

  @Override
  public final Integer getCo2() {
    return co2;
  }

  @Override
  public final Integer getNoise() {
    return noise;
  }

  @Override
  public final HealthIdx getHealthIdx() {
    return healthIndex;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof DashboardDataZalleVex) {
      // Compares each field with the paired getter of the other object. So any
      // DashboardDataZalleVex, including other subclasses, with the same getter values is equal.
      // Null matches only null.
      DashboardDataZalleVex that = (DashboardDataZalleVex) o;
      return ((this.timestamp == null) ? (that.getSetupDate() == null) : this.timestamp.equals(that.getSetupDate()))
          && ((this.minTemperatureAt == null) ? (that.getLastTime() == null) : this.minTemperatureAt.equals(that.getLastTime()))
          && ((this.temperature == null) ? (that.getPm25() == null) : this.temperature.equals(that.getPm25()))
          && ((this.temperatureTrend == null) ? (that.getTrend() == null) : this.temperatureTrend.equals(that.getTrend()))
          && ((this.humidity == null) ? (that.getHumidity() == null) : this.humidity.equals(that.getHumidity()))
          && ((this.minTemperature == null) ? (that.getPressure() == null) : this.minTemperature.equals(that.getPressure()))
          && ((this.maxTemperatureAt == null) ? (that.getTimeUtc() == null) : this.maxTemperatureAt.equals(that.getTimeUtc()))
          && ((this.maxTemperature == null) ? (that.getTemperature() == null) : this.maxTemperature.equals(that.getTemperature()))
          && ((this.co2 == null) ? (that.getCo2() == null) : this.co2.equals(that.getCo2()))
          && ((this.noise == null) ? (that.getNoise() == null) : this.noise.equals(that.getNoise()))
          && ((this.healthIndex == null) ? (that.getHealthIdx() == null) : this.healthIndex.equals(that.getHealthIdx()));
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // Multiplies by 1000003 and XORs in each field's hash in declaration order, with null counting
    // as 0. An all-null instance therefore hashes to 1000003 to the eleventh power, wrapped to
    // int.
    int h = 1;
    h *= 1000003;
    h ^= (timestamp == null) ? 0 : timestamp.hashCode();
    h *= 1000003;
    h ^= (minTemperatureAt == null) ? 0 : minTemperatureAt.hashCode();
    h *= 1000003;
    h ^= (temperature == null) ? 0 : temperature.hashCode();
    h *= 1000003;
    h ^= (temperatureTrend == null) ? 0 : temperatureTrend.hashCode();
    h *= 1000003;
    h ^= (humidity == null) ? 0 : humidity.hashCode();
    h *= 1000003;
    h ^= (minTemperature == null) ? 0 : minTemperature.hashCode();
    h *= 1000003;
    h ^= (maxTemperatureAt == null) ? 0 : maxTemperatureAt.hashCode();
    h *= 1000003;
    h ^= (maxTemperature == null) ? 0 : maxTemperature.hashCode();
    h *= 1000003;
    h ^= (co2 == null) ? 0 : co2.hashCode();
    h *= 1000003;
    h ^= (noise == null) ? 0 : noise.hashCode();
    h *= 1000003;
    h ^= (healthIndex == null) ? 0 : healthIndex.hashCode();
    return h;
  }

  @Override
  public final String toString() {
    // Labels use field names, not getter names, so the getPm25 value prints as temperature= and
    // the getTemperature value prints as maxTemperature=.
    return "DashboardDataZalleVex{"
        + "timestamp=" + timestamp + ", "
        + "minTemperatureAt=" + minTemperatureAt + ", "
        + "temperature=" + temperature + ", "
        + "temperatureTrend=" + temperatureTrend + ", "
        + "humidity=" + humidity + ", "
        + "minTemperature=" + minTemperature + ", "
        + "maxTemperatureAt=" + maxTemperatureAt + ", "
        + "maxTemperature=" + maxTemperature + ", "
        + "co2=" + co2 + ", "
        + "noise=" + noise + ", "
        + "healthIndex=" + healthIndex
        + "}";
  }

  public static final class Builder extends DashboardDataZalleVex.Builder {
    /**
     * These fields are public and null by default. Code can assign them directly and bypass the
     * setters, and autoBuild copies whatever they hold.
     */
    public Long timestamp;
    public Long minTemperatureAt;
    public Float temperature;
    public DataTrend temperatureTrend;
    public Integer humidity;
    public Float minTemperature;
    public Long maxTemperatureAt;
    public Float maxTemperature;
    public Integer co2;
    public Integer noise;
    public HealthIdx healthIndex;
    @Override
    public final DashboardDataZalleVex.Builder setSetupDate(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }
    @Override
    public final DashboardDataZalleVex.Builder setLastTime(Long minTemperatureAt) {
      this.minTemperatureAt = minTemperatureAt;
      return this;
    }
    @Override
    public final DashboardDataZalleVex.Builder setPm25(Float temperature) {
      this.temperature = temperature;
      return this;
    }
    /**
     * Lets callers read the pending trend before building. It stays null until setDefaultTrend
     * runs or the field is written.
     */
    @Override
    public final DataTrend getTrend() {
      return temperatureTrend;
    }
    @Override
    public final DashboardDataZalleVex.Builder setHumidity(Integer humidity) {
      this.humidity = humidity;
      return this;
    }
    @Override
    public final DashboardDataZalleVex.Builder setPressure(Float minTemperature) {
      this.minTemperature = minTemperature;
      return this;
    }
    @Override
    public final DashboardDataZalleVex.Builder setTimeUtc(Long maxTemperatureAt) {
      this.maxTemperatureAt = maxTemperatureAt;
      return this;
    }
    @Override
    public final DashboardDataZalleVex.Builder setTemperature(Float maxTemperature) {
      this.maxTemperature = maxTemperature;
      return this;
    }
    @Override
    public final DashboardDataZalleVex.Builder setCo2(Integer co2) {
      this.co2 = co2;
      return this;
    }
    @Override
    public final DashboardDataZalleVex.Builder setNoise(Integer noise) {
      this.noise = noise;
      return this;
    }
    @Override
    public final DashboardDataZalleVex.Builder setHealthIdx(HealthIdx healthIndex) {
      this.healthIndex = healthIndex;
      return this;
    }

    @Override
    public final DashboardDataZalleVex.Builder setDefaultTrend() {
      this.temperatureTrend = DataTrend.UNKNOWN;
      return this;
    }

    @Override
    public final DashboardDataZalleVex autoBuild() {
      return new AutoValue_DashboardDataZalleVex(
          this.timestamp,
          this.minTemperatureAt,
          this.temperature,
          this.temperatureTrend,
          this.humidity,
          this.minTemperature,
          this.maxTemperatureAt,
          this.maxTemperature,
          this.co2,
          this.noise,
          this.healthIndex);
    }
  }

}
