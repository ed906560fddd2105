/*
 * Immutable value type for one device record: its modules, id, type, place, availability flags,
 * timestamps, data types, dashboard data, advice and profile. Each accessor except modules()
 * carries a MapperProperty key such as "_id" or "date_setup". Instances come only from the nested
 * Builder, which takes properties in any order. Its build() then checks that id, type and profile
 * are set and passes all fifteen values to the private constructor. toBuilder() copies an instance
 * back into a Builder, so a changed copy can be made while the original stays as it is. equals,
 * hashCode and toString each cover all fifteen properties.
 */
package com.dordatix.base.weatherstation.models.devices;

import com.dordatix.base.models.common.Place;
import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.weatherstation.models.zallevex.ZalleVexProfile;
import com.dordatix.base.weatherstation.models.weatherstation.DashboardDataZalleVex;
import com.dordatix.base.weatherstation.models.weatherstation.DataType;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.EnumSet;

/**
 * The constructor is private and is called only from Builder.build(), so every instance has passed
 * that method's check for id, type and profile.
 */
final class AutoValue_ZalleVex extends ZalleVex {

  /**
   * Each field holds the reference the builder passed in. dataTypes is a mutable EnumSet stored as
   * given, so this instance shares that set with whoever supplied it.
   */
  private final ImmutableList<com.dordatix.base.models.modules.Module> modules;
  private final String id;
  private final DeviceType type;
  private final Place place;
  private final Boolean newFeatureAvailable;
  private final Boolean isAirQualityAvailable;
  private final Boolean isReachable;
  private final String name;
  private final Long lastStatusStoreAt;
  private final EnumSet<DataType> dataTypes;
  private final DashboardDataZalleVex dashboardData;
  private final Long lastSetup;
  private final Long setupDate;
  private final String advice;
  private final ZalleVexProfile profile;

  /**
   * No null checks here, because build() has already rejected a missing id, type or profile. Every
   * other argument may be null.
   */
  private AutoValue_ZalleVex(
      ImmutableList<com.dordatix.base.models.modules.Module> modules,
      String id,
      DeviceType type,
      Place place,
      Boolean newFeatureAvailable,
      Boolean isAirQualityAvailable,
      Boolean isReachable,
      String name,
      Long lastStatusStoreAt,
      EnumSet<DataType> dataTypes,
      DashboardDataZalleVex dashboardData,
      Long lastSetup,
      Long setupDate,
      String advice,
      ZalleVexProfile profile) {
    this.modules = modules;
    this.id = id;
    this.type = type;
    this.place = place;
    this.newFeatureAvailable = newFeatureAvailable;
    this.isAirQualityAvailable = isAirQualityAvailable;
    this.isReachable = isReachable;
    this.name = name;
    this.lastStatusStoreAt = lastStatusStoreAt;
    this.dataTypes = dataTypes;
    this.dashboardData = dashboardData;
    this.lastSetup = lastSetup;
    this.setupDate = setupDate;
    this.advice = advice;
    this.profile = profile;
  }

  /**
   * Unlike every other accessor in this class, modules() has no MapperProperty key here.
   */
  @Override
  public ImmutableList<com.dordatix.base.models.modules.Module> modules() {
    return modules;
  }

  /**
   * The mapped key differs from the accessor name, so renaming the method leaves "_id" as the key
   * it is tied to.
   */
  @MapperProperty("_id")
  @Override
  public String id() {
    return id;
  }

  @MapperProperty("type")
  @Override
  public DeviceType type() {
    return type;
  }

  @MapperProperty("place")
  @Override
  public Place place() {
    return place;
  }

  @MapperProperty("new_feature_avail")
  @Override
  public Boolean newFeatureAvailable() {
    return newFeatureAvailable;
  }

  @MapperProperty("air_quality_available")
  @Override
  public Boolean isAirQualityAvailable() {
    return isAirQualityAvailable;
  }

  @MapperProperty("reachable")
  @Override
  public Boolean isReachable() {
    return isReachable;
  }

  @MapperProperty("name")
  @Override
  public String name() {
    return name;
  }

  @MapperProperty("last_status_store")
  @Override
  public Long lastStatusStoreAt() {
    return lastStatusStoreAt;
  }

  @MapperProperty("data_type")
  @Override
  public EnumSet<DataType> dataTypes() {
    return dataTypes;
  }

  @MapperProperty("dashboard_data")
  @Override
  public DashboardDataZalleVex dashboardData() {
    return dashboardData;
  }

  @MapperProperty("last_setup")
  @Override
  public Long lastSetup() {
    return lastSetup;
  }

  /**
   * setupDate maps to "date_setup", while lastSetup maps to "last_setup"; the keys do not follow
   * one pattern, so check each annotation rather than deriving it from the name.
   */
  @MapperProperty("date_setup")
  @Override
  public Long setupDate() {
    return setupDate;
  }

  @MapperProperty("advice")
  @Override
  public String advice() {
    return advice;
  }

  @MapperProperty("profile")
  @Override
  public ZalleVexProfile profile() {
    return profile;
  }

  @Override
  public boolean equals(Object o) {
    // Same-reference shortcut, which skips comparing fifteen properties.
    if (o == this) {
      return true;
    }
    // Accepts any ZalleVex, not only this class, and reads the other side through its accessors.
    // Two values with equal properties are equal whatever their concrete class.
    if (o instanceof ZalleVex) {
      ZalleVex that = (ZalleVex) o;
      // id, type and profile use plain equals with no null guard, since build() guarantees them
      // non-null. Every other property counts two nulls as equal and a null against a value as
      // unequal.
      return ((this.modules == null) ? (that.modules() == null) : this.modules.equals(that.modules()))
          && (this.id.equals(that.id()))
          && (this.type.equals(that.type()))
          && ((this.place == null) ? (that.place() == null) : this.place.equals(that.place()))
          && ((this.newFeatureAvailable == null) ? (that.newFeatureAvailable() == null) : this.newFeatureAvailable.equals(that.newFeatureAvailable()))
          && ((this.isAirQualityAvailable == null) ? (that.isAirQualityAvailable() == null) : this.isAirQualityAvailable.equals(that.isAirQualityAvailable()))
          && ((this.isReachable == null) ? (that.isReachable() == null) : this.isReachable.equals(that.isReachable()))
          && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
          && ((this.lastStatusStoreAt == null) ? (that.lastStatusStoreAt() == null) : this.lastStatusStoreAt.equals(that.lastStatusStoreAt()))
          && ((this.dataTypes == null) ? (that.dataTypes() == null) : this.dataTypes.equals(that.dataTypes()))
          && ((this.dashboardData == null) ? (that.dashboardData() == null) : this.dashboardData.equals(that.dashboardData()))
          && ((this.lastSetup == null) ? (that.lastSetup() == null) : this.lastSetup.equals(that.lastSetup()))
          && ((this.setupDate == null) ? (that.setupDate() == null) : this.setupDate.equals(that.setupDate()))
          && ((this.advice == null) ? (that.advice() == null) : this.advice.equals(that.advice()))
          && (this.profile.equals(that.profile()));
    }
    // Reached for null too, since instanceof is false for null.
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1 and, for each property in the same order as equals, multiplies by 1000003 and
    // then XORs in that property's hash, with null giving 0. For example, with modules null the
    // first step gives 1 * 1000003 ^ 0 = 1000003. Overflow wraps silently in int arithmetic, and
    // the result depends on property order, so reordering steps changes every hash.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (modules == null) ? 0 : modules.hashCode();
    h$ *= 1000003;
    // Like type and profile below, id is hashed without a null guard because build() never lets it
    // be null.
    h$ ^= id.hashCode();
    h$ *= 1000003;
    h$ ^= type.hashCode();
    h$ *= 1000003;
    h$ ^= (place == null) ? 0 : place.hashCode();
    h$ *= 1000003;
    h$ ^= (newFeatureAvailable == null) ? 0 : newFeatureAvailable.hashCode();
    h$ *= 1000003;
    h$ ^= (isAirQualityAvailable == null) ? 0 : isAirQualityAvailable.hashCode();
    h$ *= 1000003;
    h$ ^= (isReachable == null) ? 0 : isReachable.hashCode();
    h$ *= 1000003;
    h$ ^= (name == null) ? 0 : name.hashCode();
    h$ *= 1000003;
    h$ ^= (lastStatusStoreAt == null) ? 0 : lastStatusStoreAt.hashCode();
    h$ *= 1000003;
    h$ ^= (dataTypes == null) ? 0 : dataTypes.hashCode();
    h$ *= 1000003;
    h$ ^= (dashboardData == null) ? 0 : dashboardData.hashCode();
    h$ *= 1000003;
    h$ ^= (lastSetup == null) ? 0 : lastSetup.hashCode();
    h$ *= 1000003;
    h$ ^= (setupDate == null) ? 0 : setupDate.hashCode();
    h$ *= 1000003;
    h$ ^= (advice == null) ? 0 : advice.hashCode();
    h$ *= 1000003;
    // Any property added to equals must also get a step here, or equal values could hash
    // differently.
    h$ ^= profile.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    // Null properties print as "null" through string concatenation, and every property appears in
    // declaration order.
    return "ZalleVex{"
        + "modules=" + modules + ", "
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "place=" + place + ", "
        + "newFeatureAvailable=" + newFeatureAvailable + ", "
        + "isAirQualityAvailable=" + isAirQualityAvailable + ", "
        + "isReachable=" + isReachable + ", "
        + "name=" + name + ", "
        + "lastStatusStoreAt=" + lastStatusStoreAt + ", "
        + "dataTypes=" + dataTypes + ", "
        + "dashboardData=" + dashboardData + ", "
        + "lastSetup=" + lastSetup + ", "
        + "setupDate=" + setupDate + ", "
        + "advice=" + advice + ", "
        + "profile=" + profile
        + "}";
  }

  @Override
  public ZalleVex.Builder toBuilder() {
    // The private Builder constructor copies every property, so build() on the unchanged builder
    // returns a value equal to this one.
    return new AutoValue_ZalleVex.Builder(this);
  }

  /**
   * Each setter overwrites any earlier value and returns this, so calls can be chained. Only id,
   * type and profile are checked, in their setters and again in build().
   */
  public static final class Builder extends ZalleVex.Builder {
    private ImmutableList<com.dordatix.base.models.modules.Module> modules;
    private String id;
    private DeviceType type;
    private Place place;
    private Boolean newFeatureAvailable;
    private Boolean isAirQualityAvailable;
    private Boolean isReachable;
    private String name;
    private Long lastStatusStoreAt;
    private EnumSet<DataType> dataTypes;
    private DashboardDataZalleVex dashboardData;
    private Long lastSetup;
    private Long setupDate;
    private String advice;
    private ZalleVexProfile profile;
    /**
     * Starts with every property null, so build() fails until id, type and profile have been set.
     */
    public Builder() {
    }
    /**
     * Reads through accessors rather than fields, so any ZalleVex can seed a builder, not only
     * this class.
     */
    private Builder(ZalleVex source) {
      this.modules = source.modules();
      this.id = source.id();
      this.type = source.type();
      this.place = source.place();
      this.newFeatureAvailable = source.newFeatureAvailable();
      this.isAirQualityAvailable = source.isAirQualityAvailable();
      this.isReachable = source.isReachable();
      this.name = source.name();
      this.lastStatusStoreAt = source.lastStatusStoreAt();
      this.dataTypes = source.dataTypes();
      this.dashboardData = source.dashboardData();
      this.lastSetup = source.lastSetup();
      this.setupDate = source.setupDate();
      this.advice = source.advice();
      this.profile = source.profile();
    }
    @Override
    public ZalleVex.Builder modules(ImmutableList<com.dordatix.base.models.modules.Module> modules) {
      this.modules = modules;
      return this;
    }
    @Override
    public ZalleVex.Builder id(String id) {
      // Rejects null at once, unlike optional setters such as place(), which accept null to clear
      // a value.
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public ZalleVex.Builder type(DeviceType type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public ZalleVex.Builder place(Place place) {
      // Optional property; null is stored and later compared, hashed and printed as null.
      this.place = place;
      return this;
    }
    @Override
    public ZalleVex.Builder newFeatureAvailable(Boolean newFeatureAvailable) {
      this.newFeatureAvailable = newFeatureAvailable;
      return this;
    }
    @Override
    public ZalleVex.Builder isAirQualityAvailable(Boolean isAirQualityAvailable) {
      this.isAirQualityAvailable = isAirQualityAvailable;
      return this;
    }
    @Override
    public ZalleVex.Builder isReachable(Boolean isReachable) {
      this.isReachable = isReachable;
      return this;
    }
    @Override
    public ZalleVex.Builder name(String name) {
      this.name = name;
      return this;
    }
    @Override
    public ZalleVex.Builder lastStatusStoreAt(Long lastStatusStoreAt) {
      this.lastStatusStoreAt = lastStatusStoreAt;
      return this;
    }
    @Override
    public ZalleVex.Builder dataTypes(EnumSet<DataType> dataTypes) {
      this.dataTypes = dataTypes;
      return this;
    }
    @Override
    public ZalleVex.Builder dashboardData(DashboardDataZalleVex dashboardData) {
      this.dashboardData = dashboardData;
      return this;
    }
    @Override
    public ZalleVex.Builder lastSetup(Long lastSetup) {
      this.lastSetup = lastSetup;
      return this;
    }
    @Override
    public ZalleVex.Builder setupDate(Long setupDate) {
      this.setupDate = setupDate;
      return this;
    }
    @Override
    public ZalleVex.Builder advice(String advice) {
      this.advice = advice;
      return this;
    }
    @Override
    public ZalleVex.Builder profile(ZalleVexProfile profile) {
      // Required like id and type. A null here fails immediately rather than waiting for build().
      if (profile == null) {
        throw new NullPointerException("Null profile");
      }
      this.profile = profile;
      return this;
    }
    @Override
    public ZalleVex build() {
      // Gathers every missing required name before throwing, so one error reports them all. For
      // example, with only type set, missing becomes " id profile" and the message is "Missing
      // required properties: id profile". The leading space on each name supplies the gap after
      // the colon.
      String missing = "";
      if (this.id == null) {
        missing += " id";
      }
      if (this.type == null) {
        missing += " type";
      }
      if (this.profile == null) {
        missing += " profile";
      }
      // An empty string means all three required properties are present.
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Passes the builder's current values. Later setter calls on this builder replace its own
      // fields, so they do not change an instance already built.
      return new AutoValue_ZalleVex(
          this.modules,
          this.id,
          this.type,
          this.place,
          this.newFeatureAvailable,
          this.isAirQualityAvailable,
          this.isReachable,
          this.name,
          this.lastStatusStoreAt,
          this.dataTypes,
          this.dashboardData,
          this.lastSetup,
          this.setupDate,
          this.advice,
          this.profile);
    }
  }

}
