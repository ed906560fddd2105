/*
 * Concrete immutable implementation of AirQuality: eight final fields, set once by the private
 * constructor, which only the nested Builder's build() calls. A builder starts empty through its
 * public constructor, or pre-filled from an existing value through toBuilder(). build() passes the
 * builder's fields along as they stand, without checks, so any property never set is null in the
 * result. equals, hashCode and toString cover all eight fields in one fixed order and treat a null
 * field as a value in its own right.
 */
package com.dordatix.base.weatherstation.api.models.forecast;

import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_AirQuality extends AirQuality {

  private final Integer maxScale;
  private final Integer maxGauge;
  private final AirQualityParam paramName;
  private final AirQualitySource source;
  private final String reportingArea;
  private final String hashUrl;
  private final String airqUrl;
  private final AirQualityData data;

  /**
   * The MapperProperty keys are repeated on these overrides and must match the ones on the
   * abstract accessors and builder setters.
   */
  @Override
  @MapperProperty("maxscale")
  public Integer maxScale() {
    return this.maxScale;
  }

  @Override
  @MapperProperty("maxgauge")
  public Integer maxGauge() {
    return this.maxGauge;
  }

  @Override
  @MapperProperty("paramName")
  public AirQualityParam paramName() {
    return this.paramName;
  }

  @Override
  @MapperProperty("source")
  public AirQualitySource source() {
    return this.source;
  }

  @Override
  @MapperProperty("reportingArea")
  public String reportingArea() {
    return this.reportingArea;
  }

  @Override
  @MapperProperty("hash_url")
  public String hashUrl() {
    return this.hashUrl;
  }

  @Override
  @MapperProperty("airq_url")
  public String airqUrl() {
    return this.airqUrl;
  }

  @Override
  public AirQualityData data() {
    return this.data;
  }

  @Override
  public String toString() {
    return
        "AirQuality{maxScale="
            + this.maxScale + ", maxGauge="
            + this.maxGauge + ", paramName="
            + this.paramName + ", source="
            + this.source + ", reportingArea="
            + this.reportingArea + ", hashUrl="
            + this.hashUrl + ", airqUrl="
            + this.airqUrl + ", data="
            + this.data + "}";
  }

  @Override
  public boolean equals(Object object) {
    if (object == this) {
      return true;
    }
    // Accepts any AirQuality, not only this class, and reads the other side through its accessors,
    // so another implementation with equal properties compares equal. A field matches when both
    // sides are null or equals() holds; two instances that differ only in a null versus a non-null
    // hashUrl are therefore unequal.
    if (object instanceof AirQuality) {
      AirQuality that = (AirQuality) object;
      return (this.maxScale == null ? that.maxScale() == null : this.maxScale.equals(that.maxScale()))
          && (this.maxGauge == null ? that.maxGauge() == null : this.maxGauge.equals(that.maxGauge()))
          && (this.paramName == null ? that.paramName() == null : this.paramName.equals(that.paramName()))
          && (this.source == null ? that.source() == null : this.source.equals(that.source()))
          && (this.reportingArea == null ? that.reportingArea() == null : this.reportingArea.equals(that.reportingArea()))
          && (this.hashUrl == null ? that.hashUrl() == null : this.hashUrl.equals(that.hashUrl()))
          && (this.airqUrl == null ? that.airqUrl() == null : this.airqUrl.equals(that.airqUrl()))
          && (this.data == null ? that.data() == null : this.data.equals(that.data()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and XORs in that
    // field's hash, with null contributing 0; int overflow simply wraps. Because the fields are
    // mixed in order, swapping the values of maxScale and maxGauge generally changes the result.
    // Instances that are equal under equals get equal hashes, since both methods use the same
    // fields.
    int h = 1;
    h *= 1000003;
    h ^= (this.maxScale == null) ? 0 : this.maxScale.hashCode();
    h *= 1000003;
    h ^= (this.maxGauge == null) ? 0 : this.maxGauge.hashCode();
    h *= 1000003;
    h ^= (this.paramName == null) ? 0 : this.paramName.hashCode();
    h *= 1000003;
    h ^= (this.source == null) ? 0 : this.source.hashCode();
    h *= 1000003;
    h ^= (this.reportingArea == null) ? 0 : this.reportingArea.hashCode();
    h *= 1000003;
    h ^= (this.hashUrl == null) ? 0 : this.hashUrl.hashCode();
    h *= 1000003;
    h ^= (this.airqUrl == null) ? 0 : this.airqUrl.hashCode();
    h *= 1000003;
    h ^= (this.data == null) ? 0 : this.data.hashCode();
    return h;
  }

  /**
   * The returned builder is independent: setting a property on it leaves this instance unchanged,
   * because its fields are final.
   */
  @Override
  public AirQuality.Builder toBuilder() {
    return new Builder(this);
  }

  private AutoValue_AirQuality(
      Integer maxScale,
      Integer maxGauge,
      AirQualityParam paramName,
      AirQualitySource source,
      String reportingArea,
      String hashUrl,
      String airqUrl,
      AirQualityData data) {
    this.maxScale = maxScale;
    this.maxGauge = maxGauge;
    this.paramName = paramName;
    this.source = source;
    this.reportingArea = reportingArea;
    this.hashUrl = hashUrl;
    this.airqUrl = airqUrl;
    this.data = data;
  }

  /**
   * Mutable counterpart whose fields mirror the value's. Each setter returns this so calls can be
   * chained, and build() may be called repeatedly, each time producing a new instance from the
   * current fields.
   */
  public static final class Builder extends AirQuality.Builder {
    private Integer maxScale;
    private Integer maxGauge;
    private AirQualityParam paramName;
    private AirQualitySource source;
    private String reportingArea;
    private String hashUrl;
    private String airqUrl;
    private AirQualityData data;
    public Builder() {
    }
    /**
     * Reads through the accessors, so it can copy any AirQuality. The parameter named source
     * shadows the field of the same name, so this.source is the field, and source.source() reads
     * the copied object's source property.
     */
    private Builder(AirQuality source) {
      this.maxScale = source.maxScale();
      this.maxGauge = source.maxGauge();
      this.paramName = source.paramName();
      this.source = source.source();
      this.reportingArea = source.reportingArea();
      this.hashUrl = source.hashUrl();
      this.airqUrl = source.airqUrl();
      this.data = source.data();
    }
    @Override
    public AirQuality.Builder maxScale(Integer maxScale) {
      this.maxScale = maxScale;
      return this;
    }
    @Override
    public AirQuality.Builder maxGauge(Integer maxGauge) {
      this.maxGauge = maxGauge;
      return this;
    }
    @Override
    public AirQuality.Builder paramName(AirQualityParam paramName) {
      this.paramName = paramName;
      return this;
    }
    @Override
    public AirQuality.Builder source(AirQualitySource source) {
      this.source = source;
      return this;
    }
    @Override
    public AirQuality.Builder reportingArea(String reportingArea) {
      this.reportingArea = reportingArea;
      return this;
    }
    @Override
    public AirQuality.Builder hashUrl(String hashUrl) {
      this.hashUrl = hashUrl;
      return this;
    }
    @Override
    public AirQuality.Builder airqUrl(String airqUrl) {
      this.airqUrl = airqUrl;
      return this;
    }
    @Override
    public AirQuality.Builder data(AirQualityData data) {
      this.data = data;
      return this;
    }
    @Override
    public AirQuality build() {
      return new AutoValue_AirQuality(
          this.maxScale,
          this.maxGauge,
          this.paramName,
          this.source,
          this.reportingArea,
          this.hashUrl,
          this.airqUrl,
          this.data);
    }
  }

}
