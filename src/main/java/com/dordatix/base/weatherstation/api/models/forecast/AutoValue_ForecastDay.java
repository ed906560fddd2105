/*
 * Immutable daily forecast record of twelve boxed fields: day timestamp, temperature range, day
 * and night symbol strings, sunrise and sunset, sun, rain, uv, wind gust and wind angle. The
 * constructor is private, so instances come only through the nested builder. That builder is
 * reached empty from ForecastDay.builder() or pre-filled from toBuilder(), and build() passes all
 * twelve fields positionally to the constructor. The accessors carry the same MapperProperty key
 * names as the abstract ForecastDay methods they override. Any field may be null, and equals,
 * hashCode and toString all walk the fields in constructor order.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import strings.FieldStringBuilder;
import appenders.ToStringAppender;

import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_ForecastDay extends ForecastDay {

  /**
   * Fields are declared in constructor parameter order, not accessor order. The constructor,
   * equals, hashCode, toString and build() all follow this order, so a new field must be slotted
   * into each of them consistently.
   */
  private final Long dayTimestamp;
  private final Float minTemperature;
  private final Float maxTemperature;
  private final String symbolNight;
  private final Long sunsetAt;
  private final Long sunriseAt;
  private final Float sun;
  private final Float rain;
  private final Float uv;
  private final Float windGust;
  private final Float windAngle;
  private final String symbolDay;

  /**
   * Stores every value exactly as given, including null; no checks are made here or in build().
   */
  private AutoValue_ForecastDay(Long dayTimestamp, Float minTemperature, Float maxTemperature, String symbolNight, Long sunsetAt, Long sunriseAt, Float sun, Float rain, Float uv, Float windGust, Float windAngle, String symbolDay) {
    this.dayTimestamp = dayTimestamp;
    this.minTemperature = minTemperature;
    this.maxTemperature = maxTemperature;
    this.symbolNight = symbolNight;
    this.sunsetAt = sunsetAt;
    this.sunriseAt = sunriseAt;
    this.sun = sun;
    this.rain = rain;
    this.uv = uv;
    this.windGust = windGust;
    this.windAngle = windAngle;
    this.symbolDay = symbolDay;
  }

  /**
   * Accessors return the stored boxed values, so callers that unbox them must handle null.
   */
  @Override
  @MapperProperty("day_ts")
  public Long dayTimestamp() {
    return dayTimestamp;
  }

  @Override
  @MapperProperty("max_temp")
  public Float maxTemperature() {
    return maxTemperature;
  }

  @Override
  @MapperProperty("min_temp")
  public Float minTemperature() {
    return minTemperature;
  }

  @Override
  @MapperProperty("rain")
  public Float rain() {
    return rain;
  }

  @Override
  @MapperProperty("sun")
  public Float sun() {
    return sun;
  }

  @Override
  @MapperProperty("sunrise")
  public Long sunriseAt() {
    return sunriseAt;
  }

  @Override
  @MapperProperty("sunset")
  public Long sunsetAt() {
    return sunsetAt;
  }

  @Override
  @MapperProperty("weather_symbol_day")
  public String symbolDay() {
    return symbolDay;
  }

  @Override
  @MapperProperty("weather_symbol_night")
  public String symbolNight() {
    return symbolNight;
  }

  @Override
  @MapperProperty("uv")
  public Float uv() {
    return uv;
  }

  @Override
  @MapperProperty("windangle")
  public Float windAngle() {
    return windAngle;
  }

  @Override
  @MapperProperty("windgust")
  public Float windGust() {
    return windGust;
  }

  /**
   * Compares with any ForecastDay through its accessors, field by field and null-safely, stopping
   * at the first mismatch. Float fields use Float.equals, which compares bit patterns: NaN equals
   * NaN, but 0.0f and -0.0f differ. Two days that differ only in the sign of a zero rain value are
   * therefore unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ForecastDay) {
      ForecastDay that = (ForecastDay) o;
      return ((this.dayTimestamp == null) ? (that.dayTimestamp() == null) : this.dayTimestamp.equals(that.dayTimestamp()))
          && ((this.minTemperature == null) ? (that.minTemperature() == null) : this.minTemperature.equals(that.minTemperature()))
          && ((this.maxTemperature == null) ? (that.maxTemperature() == null) : this.maxTemperature.equals(that.maxTemperature()))
          && ((this.symbolNight == null) ? (that.symbolNight() == null) : this.symbolNight.equals(that.symbolNight()))
          && ((this.sunsetAt == null) ? (that.sunsetAt() == null) : this.sunsetAt.equals(that.sunsetAt()))
          && ((this.sunriseAt == null) ? (that.sunriseAt() == null) : this.sunriseAt.equals(that.sunriseAt()))
          && ((this.sun == null) ? (that.sun() == null) : this.sun.equals(that.sun()))
          && ((this.rain == null) ? (that.rain() == null) : this.rain.equals(that.rain()))
          && ((this.uv == null) ? (that.uv() == null) : this.uv.equals(that.uv()))
          && ((this.windGust == null) ? (that.windGust() == null) : this.windGust.equals(that.windGust()))
          && ((this.windAngle == null) ? (that.windAngle() == null) : this.windAngle.equals(that.windAngle()))
          && ((this.symbolDay == null) ? (that.symbolDay() == null) : this.symbolDay.equals(that.symbolDay()));
    }
    return false;
  }

  /**
   * Multiplies and XORs over the twelve fields in declaration order, with null counting as 0, and
   * matches equals so that equal days hash alike. For a day with every field null, h is 1000003
   * after the first step and wraps to -721379959 after the second multiply, because 1000003
   * squared exceeds the int range.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (dayTimestamp == null) ? 0 : dayTimestamp.hashCode();
    h *= 1000003;
    h ^= (minTemperature == null) ? 0 : minTemperature.hashCode();
    h *= 1000003;
    h ^= (maxTemperature == null) ? 0 : maxTemperature.hashCode();
    h *= 1000003;
    h ^= (symbolNight == null) ? 0 : symbolNight.hashCode();
    h *= 1000003;
    h ^= (sunsetAt == null) ? 0 : sunsetAt.hashCode();
    h *= 1000003;
    h ^= (sunriseAt == null) ? 0 : sunriseAt.hashCode();
    h *= 1000003;
    h ^= (sun == null) ? 0 : sun.hashCode();
    h *= 1000003;
    h ^= (rain == null) ? 0 : rain.hashCode();
    h *= 1000003;
    h ^= (uv == null) ? 0 : uv.hashCode();
    h *= 1000003;
    h ^= (windGust == null) ? 0 : windGust.hashCode();
    h *= 1000003;
    h ^= (windAngle == null) ? 0 : windAngle.hashCode();
    h *= 1000003;
    h ^= (symbolDay == null) ? 0 : symbolDay.hashCode();
    return h;
  }

  @Override
  public ForecastDay.Builder toBuilder() {
    return new AutoValue_ForecastDay.Builder(this);
  }

  /**
   * Builds the text by chaining helper calls, each receiving one field's value plus the separator
   * and the label of the following field. The last field, symbolDay, is closed with a brace
   * instead. Reordering fields means shifting the labels along with them.
   */
  @Override
  public String toString() {
    StringBuilder builder = FieldStringBuilder.newStringBuilder("ForecastDay{dayTimestamp=");
    FieldStringBuilder.appendLong(builder, dayTimestamp, ", ", "minTemperature=");
    FieldStringBuilder.appendFloat(builder, minTemperature, ", ", "maxTemperature=");
    FieldStringBuilder.appendFloat(builder, maxTemperature, ", ", "symbolNight=");
    ToStringAppender.appendStrings(builder, symbolNight, ", ", "sunsetAt=");
    FieldStringBuilder.appendLong(builder, sunsetAt, ", ", "sunriseAt=");
    FieldStringBuilder.appendLong(builder, sunriseAt, ", ", "sun=");
    FieldStringBuilder.appendFloat(builder, sun, ", ", "rain=");
    FieldStringBuilder.appendFloat(builder, rain, ", ", "uv=");
    FieldStringBuilder.appendFloat(builder, uv, ", ", "windGust=");
    FieldStringBuilder.appendFloat(builder, windGust, ", ", "windAngle=");
    FieldStringBuilder.appendFloat(builder, windAngle, ", ", "symbolDay=");
    return ToStringAppender.appendAndToString(builder, symbolDay, "}");
  }

  /**
   * Mutable, unsynchronized accumulator, named as the builder by ForecastDay's MapperDeserialize
   * annotation. Setters overwrite any earlier value and return this for chaining.
   */
  public static final class Builder extends ForecastDay.Builder {

    private Long dayTimestamp;
    private Float minTemperature;
    private Float maxTemperature;
    private String symbolNight;
    private Long sunsetAt;
    private Long sunriseAt;
    private Float sun;
    private Float rain;
    private Float uv;
    private Float windGust;
    private Float windAngle;
    private String symbolDay;

    /**
     * Used by ForecastDay.builder(); it leaves every field null.
     */
    public Builder() {
    }

    /**
     * Copies all twelve values from source for toBuilder. Boxed numbers and strings are immutable,
     * so later setter calls never alter the source.
     */
    private Builder(ForecastDay source) {
      this.dayTimestamp = source.dayTimestamp();
      this.minTemperature = source.minTemperature();
      this.maxTemperature = source.maxTemperature();
      this.symbolNight = source.symbolNight();
      this.sunsetAt = source.sunsetAt();
      this.sunriseAt = source.sunriseAt();
      this.sun = source.sun();
      this.rain = source.rain();
      this.uv = source.uv();
      this.windGust = source.windGust();
      this.windAngle = source.windAngle();
      this.symbolDay = source.symbolDay();
    }

    /**
     * Needs no setter to have been called, since missing fields simply become null. The builder
     * stays usable afterwards, and calling build() again yields a separate but equal instance.
     */
    @Override
    public ForecastDay build() {
      return new AutoValue_ForecastDay(this.dayTimestamp, this.minTemperature, this.maxTemperature, this.symbolNight, this.sunsetAt, this.sunriseAt, this.sun, this.rain, this.uv, this.windGust, this.windAngle, this.symbolDay);
    }

    /**
     * Each setter overrides the abstract one in ForecastDay.Builder, which carries the key name
     * used for input. Null is accepted and clears a previously set value.
     */
    @Override
    public ForecastDay.Builder dayTimestamp(Long dayTimestamp) {
      this.dayTimestamp = dayTimestamp;
      return this;
    }

    @Override
    public ForecastDay.Builder maxTemperature(Float maxTemperature) {
      this.maxTemperature = maxTemperature;
      return this;
    }

    @Override
    public ForecastDay.Builder minTemperature(Float minTemperature) {
      this.minTemperature = minTemperature;
      return this;
    }

    @Override
    public ForecastDay.Builder rain(Float rain) {
      this.rain = rain;
      return this;
    }

    @Override
    public ForecastDay.Builder sun(Float sun) {
      this.sun = sun;
      return this;
    }

    @Override
    public ForecastDay.Builder sunriseAt(Long sunriseAt) {
      this.sunriseAt = sunriseAt;
      return this;
    }

    @Override
    public ForecastDay.Builder sunsetAt(Long sunsetAt) {
      this.sunsetAt = sunsetAt;
      return this;
    }

    @Override
    public ForecastDay.Builder symbolDay(String symbolDay) {
      this.symbolDay = symbolDay;
      return this;
    }

    @Override
    public ForecastDay.Builder symbolNight(String symbolNight) {
      this.symbolNight = symbolNight;
      return this;
    }

    @Override
    public ForecastDay.Builder uv(Float uv) {
      this.uv = uv;
      return this;
    }

    @Override
    public ForecastDay.Builder windAngle(Float windAngle) {
      this.windAngle = windAngle;
      return this;
    }

    @Override
    public ForecastDay.Builder windGust(Float windGust) {
      this.windGust = windGust;
      return this;
    }
  }

}
