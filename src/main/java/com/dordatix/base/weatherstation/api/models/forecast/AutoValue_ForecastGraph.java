/*
 * Immutable forecast chart data holding three series of ForecastGraphItem points, for rain amount,
 * rain probability and temperature, each as a Guava ImmutableList. The private constructor is
 * reached only through the nested builder, which starts empty or from toBuilder. build() passes
 * the three lists on by reference. Any list may be null: equals and hashCode treat null as a
 * distinct value, and toString appends the lists directly.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import strings.FieldStringBuilder;

import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_ForecastGraph extends ForecastGraph {

  /**
   * A Guava ImmutableList cannot be modified, so sharing these lists between builders and
   * instances never lets one change the other.
   */
  private final ImmutableList<ForecastGraphItem> rain;
  private final ImmutableList<ForecastGraphItem> rainProbability;
  private final ImmutableList<ForecastGraphItem> temperature;

  private AutoValue_ForecastGraph(ImmutableList<ForecastGraphItem> rain, ImmutableList<ForecastGraphItem> rainProbability, ImmutableList<ForecastGraphItem> temperature) {
    this.rain = rain;
    this.rainProbability = rainProbability;
    this.temperature = temperature;
  }

  @Override
  @MapperProperty("rain")
  public ImmutableList<ForecastGraphItem> rain() {
    return rain;
  }

  @Override
  @MapperProperty("rain_proba")
  public ImmutableList<ForecastGraphItem> rainProbability() {
    return rainProbability;
  }

  @Override
  @MapperProperty("temperature")
  public ImmutableList<ForecastGraphItem> temperature() {
    return temperature;
  }

  /**
   * Accepts any ForecastGraph and compares each list null-safely. List equality goes element by
   * element in order, so the same points in a different order make two graphs unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ForecastGraph) {
      ForecastGraph that = (ForecastGraph) o;
      return ((this.rain == null) ? (that.rain() == null) : this.rain.equals(that.rain()))
          && ((this.rainProbability == null) ? (that.rainProbability() == null) : this.rainProbability.equals(that.rainProbability()))
          && ((this.temperature == null) ? (that.temperature() == null) : this.temperature.equals(that.temperature()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (rain == null) ? 0 : rain.hashCode();
    h *= 1000003;
    h ^= (rainProbability == null) ? 0 : rainProbability.hashCode();
    h *= 1000003;
    h ^= (temperature == null) ? 0 : temperature.hashCode();
    return h;
  }

  @Override
  public ForecastGraph.Builder toBuilder() {
    return new AutoValue_ForecastGraph.Builder(this);
  }

  /**
   * Appending a list uses its own toString: a null list prints as null, and a filled one prints
   * each ForecastGraphItem's text inside brackets.
   */
  @Override
  public String toString() {
    return FieldStringBuilder.newStringBuilder("ForecastGraph{rain=").append(rain).append(", ").append("rainProbability=")
        .append(rainProbability).append(", ").append("temperature=").append(temperature).append("}").toString();
  }

  public static final class Builder extends ForecastGraph.Builder {

    private ImmutableList<ForecastGraphItem> rain;
    private ImmutableList<ForecastGraphItem> rainProbability;
    private ImmutableList<ForecastGraphItem> temperature;

    public Builder() {
    }

    /**
     * Takes the three list references from source as they are, which works because an
     * ImmutableList cannot change afterward.
     */
    private Builder(ForecastGraph source) {
      this.rain = source.rain();
      this.rainProbability = source.rainProbability();
      this.temperature = source.temperature();
    }

    @Override
    public ForecastGraph build() {
      return new AutoValue_ForecastGraph(this.rain, this.rainProbability, this.temperature);
    }

    @Override
    public ForecastGraph.Builder rain(ImmutableList<ForecastGraphItem> rain) {
      this.rain = rain;
      return this;
    }

    @Override
    public ForecastGraph.Builder rainProbability(ImmutableList<ForecastGraphItem> rainProbability) {
      this.rainProbability = rainProbability;
      return this;
    }

    @Override
    public ForecastGraph.Builder temperature(ImmutableList<ForecastGraphItem> temperature) {
      this.temperature = temperature;
      return this;
    }
  }

}
