/*
 * Immutable value holding an air-quality reading's type, integer value, constituent and message.
 * Its constructor is private, so the nested builder is the only way to create one. The builder
 * either starts empty or copies an existing item through toBuilder, and build() hands its four
 * fields to the constructor unchanged. No field is required, so building without any setter yields
 * an all-null item. equals, hashCode and toString all read the same four fields.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import strings.FieldStringBuilder;
import appenders.ToStringAppender;

final class AutoValue_AirQualityDataItem extends AirQualityDataItem {

  private final AirQualityType type;
  private final Integer value;
  private final String constituent;
  private final String msg;

  private AutoValue_AirQualityDataItem(AirQualityType type, Integer value, String constituent, String msg) {
    this.type = type;
    this.value = value;
    this.constituent = constituent;
    this.msg = msg;
  }

  @Override
  public AirQualityType type() {
    return type;
  }

  @Override
  public Integer value() {
    return value;
  }

  @Override
  public String constituent() {
    return constituent;
  }

  @Override
  public String msg() {
    return msg;
  }

  /**
   * Accepts any AirQualityDataItem, not only this class, and reads the other side through its
   * accessors. Each field is compared null-safely, so two items whose fields are all null are
   * equal.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof AirQualityDataItem) {
      AirQualityDataItem that = (AirQualityDataItem) o;
      return ((this.type == null) ? (that.type() == null) : this.type.equals(that.type()))
          && ((this.value == null) ? (that.value() == null) : this.value.equals(that.value()))
          && ((this.constituent == null) ? (that.constituent() == null) : this.constituent.equals(that.constituent()))
          && ((this.msg == null) ? (that.msg() == null) : this.msg.equals(that.msg()));
    }
    return false;
  }

  /**
   * Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then XORs in
   * the field's hash, with null contributing 0. Int overflow wraps silently. Equal items always
   * hash alike because the same four fields feed equals.
   */
  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= (type == null) ? 0 : type.hashCode();
    h *= 1000003;
    h ^= (value == null) ? 0 : value.hashCode();
    h *= 1000003;
    h ^= (constituent == null) ? 0 : constituent.hashCode();
    h *= 1000003;
    h ^= (msg == null) ? 0 : msg.hashCode();
    return h;
  }

  @Override
  public AirQualityDataItem.Builder toBuilder() {
    return new AutoValue_AirQualityDataItem.Builder(this);
  }

  /**
   * Each helper call gets the current field's value followed by the separator and the label of the
   * next field. The label sequence type, value, constituent, msg must therefore match the argument
   * order whenever a field is added.
   */
  @Override
  public String toString() {
    StringBuilder builder = FieldStringBuilder.newStringBuilder("AirQualityDataItem{type=");
    builder.append(type);
    builder.append(", ");
    builder.append("value=");
    FieldStringBuilder.appendInteger(builder, value, ", ", "constituent=");
    ToStringAppender.appendStrings(builder, constituent, ", ", "msg=");
    return ToStringAppender.appendAndToString(builder, msg, "}");
  }

  public static final class Builder extends AirQualityDataItem.Builder {

    private AirQualityType type;
    private Integer value;
    private String constituent;
    private String msg;

    public Builder() {
    }

    /**
     * Copies the four accessor values of source, which backs toBuilder; later setter calls on the
     * builder leave the source object unchanged.
     */
    private Builder(AirQualityDataItem source) {
      this.type = source.type();
      this.value = source.value();
      this.constituent = source.constituent();
      this.msg = source.msg();
    }

    @Override
    public AirQualityDataItem build() {
      return new AutoValue_AirQualityDataItem(this.type, this.value, this.constituent, this.msg);
    }

    @Override
    public AirQualityDataItem.Builder constituent(String constituent) {
      this.constituent = constituent;
      return this;
    }

    @Override
    public AirQualityDataItem.Builder msg(String msg) {
      this.msg = msg;
      return this;
    }

    @Override
    public AirQualityDataItem.Builder type(AirQualityType type) {
      this.type = type;
      return this;
    }

    @Override
    public AirQualityDataItem.Builder value(Integer value) {
      this.value = value;
      return this;
    }
  }

}
