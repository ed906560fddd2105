/*
 * Immutable value implementation of PublicData together with its Builder. The builder collects the
 * four properties, and build() checks that id is present before passing everything to the private
 * constructor. toBuilder() copies an existing instance into a fresh builder so it can be changed
 * and rebuilt. equals and hashCode cover all four properties; place, measures and modules may be
 * null, while id is expected to be non-null. The map and list are stored as the references given,
 * so later changes to a passed collection show through the value.
 */
package com.dordatix.base.weatherstation.api.models.wmap;

import com.dordatix.base.models.common.Place;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.List;
import java.util.Map;

final class AutoValue_PublicData extends PublicData {

  private final String id;
  private final Place place;
  private final Map<String, MeasurePublic> measures;
  private final List<String> modules;

  /**
   * Private, so instances come only from Builder.build(), which guarantees a non-null id.
   */
  private AutoValue_PublicData(
      String id,
      Place place,
      Map<String, MeasurePublic> measures,
      List<String> modules) {
    this.id = id;
    this.place = place;
    this.measures = measures;
    this.modules = modules;
  }

  @MapperProperty("_id")
  @Override
  public String id() {
    return id;
  }

  @MapperProperty("place")
  @Override
  public Place place() {
    return place;
  }

  @MapperProperty("measures")
  @Override
  public Map<String, MeasurePublic> measures() {
    return measures;
  }

  @MapperProperty("modules")
  @Override
  public List<String> modules() {
    return modules;
  }

  @Override
  public String toString() {
    return "PublicData{"
        + "id=" + id + ", "
        + "place=" + place + ", "
        + "measures=" + measures + ", "
        + "modules=" + modules
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PublicData) {
      PublicData that = (PublicData) o;
      // id is compared with equals directly because build() rejects a missing id, while the other
      // fields use null-aware comparisons. Any PublicData is accepted, and the other side is read
      // through its accessors.
      return (this.id.equals(that.id()))
           && (this.place == null ? that.place() == null : this.place.equals(that.place()))
           && (this.measures == null ? that.measures() == null : this.measures.equals(that.measures()))
           && (this.modules == null ? that.modules() == null : this.modules.equals(that.modules()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiply-then-XOR mix: h goes from 1 to 1000003, is XORed with id's hash, and is multiplied
    // again before each following field. Field order therefore changes the result, and a null
    // field contributes 0.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= (place == null) ? 0 : this.place.hashCode();
    h *= 1000003;
    h ^= (measures == null) ? 0 : this.measures.hashCode();
    h *= 1000003;
    h ^= (modules == null) ? 0 : this.modules.hashCode();
    return h;
  }

  @Override
  public PublicData.Builder toBuilder() {
    return new AutoValue_PublicData.Builder(this);
  }

  public static final class Builder extends PublicData.Builder {
    private String id;
    private Place place;
    private Map<String, MeasurePublic> measures;
    private List<String> modules;
    public Builder() {
    }
    /**
     * Copies every property from the source, so calling build() on an untouched copy yields a
     * value equal to the source.
     */
    private Builder(PublicData source) {
      this.id = source.id();
      this.place = source.place();
      this.measures = source.measures();
      this.modules = source.modules();
    }
    @Override
    public PublicData.Builder id(String id) {
      // A null id fails here at once with NullPointerException, while the other setters accept
      // null.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public PublicData.Builder place(Place place) {
      this.place = place;
      return this;
    }
    @Override
    public PublicData.Builder measures(Map<String, MeasurePublic> measures) {
      this.measures = measures;
      return this;
    }
    @Override
    public PublicData.Builder modules(List<String> modules) {
      this.modules = modules;
      return this;
    }
    @Override
    public PublicData build() {
      // The names of absent required properties, such as " id", are appended here and reported
      // together in one IllegalStateException.
      String missing = "";
      if (id == null) {
        missing += " id";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PublicData(
          this.id,
          this.place,
          this.measures,
          this.modules);
    }
  }

}
