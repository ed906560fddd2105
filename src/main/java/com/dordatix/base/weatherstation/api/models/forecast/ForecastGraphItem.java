/*
 * Single chart point pairing a Long timestamp with a Float value, declared with an array shape in
 * which timestamp sits at index 0 and value at index 1. Unlike the other models, it keeps public
 * mutable fields and a public no-argument constructor. Its nested builder still offers the same
 * copy-and-build pattern.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.dordatix.utils.mapper.MapperFormat;
import com.dordatix.utils.mapper.MapperProperty;

import java.io.Serializable;

@MapperFormat(shape = MapperFormat.Shape.ARRAY)
public class ForecastGraphItem implements Serializable {

  /**
   * Public and writable, so any code can change these fields after creation. equals and hashCode
   * read them, so an item changed while held in a hashed set would sit under the wrong hash.
   */
  @MapperProperty(index = 0) public Long timestamp;

  @MapperProperty(index = 1) public Float value;

  public ForecastGraphItem() { }

  public static final class Builder {
    private Long timestamp;
    private Float value;

    public Builder() {

    }

    /**
     * source must be non-null, because its accessors are called directly.
     */
    public Builder(ForecastGraphItem source) {

      this.timestamp = source.timestamp();
      this.value = source.value();

    }

    public ForecastGraphItem build() {
      return new ForecastGraphItem(timestamp, value);
    }

    public Builder timestamp(Long timestamp) {
      this.timestamp = timestamp;
      return this;
    }

    public Builder value(Float value) {
      this.value = value;
      return this;
    }
  }

  public Builder toBuilder() {
    return new Builder(this);
  }

  public Long timestamp() {
    return timestamp;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override public String toString() {
    return "ForecastGraphItem{" + "timestamp=" + timestamp() + ", " + "value=" + value() + "}";
  }

  private ForecastGraphItem(Long timestamp, Float value) {
    this.timestamp = timestamp;
    this.value = value;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ForecastGraphItem) {
      ForecastGraphItem that = (ForecastGraphItem) o;
      return ((this.timestamp() == null) ? (that.timestamp() == null)
          : this.timestamp().equals(that.timestamp()))
          && ((this.value() == null) ? (that.value() == null) : this.value().equals(that.value()));
    }
    return false;
  }

  /**
   * With both fields null the result is -721379959. 1 times 1000003 is 1000003, XOR 0 leaves it
   * unchanged, and multiplying by 1000003 again overflows int and wraps.
   */
  @Override public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (timestamp() == null) ? 0 : this.timestamp().hashCode();
    h *= 1000003;
    h ^= (value() == null) ? 0 : this.value().hashCode();
    return h;
  }

  public Float value() {
    return value;
  }
}
