/*
 * Holds an immutable anemometer module record together with its builder. The builder collects
 * twelve properties, and build() checks the required ones and passes them all to the private
 * constructor. toBuilder() seeds a new builder from an existing record so a copy can be changed.
 * Equality, hashing and the text form cover all twelve properties, with id and type compared
 * directly because the builder refuses null for them.
 */
package com.dordatix.base.weatherstation.models.modules;

import com.dordatix.base.models.modules.ModuleType;
import com.dordatix.base.weatherstation.models.weatherstation.DashboardDataAnemometer;
import com.dordatix.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.EnumSet;

final class AutoValue_WeatherStationAnemometer extends WeatherStationAnemometer {

  /**
   * Reached only through Builder.build(), which has already rejected a null id, type or firmware;
   * the other arguments may be null.
   */
  private AutoValue_WeatherStationAnemometer(
      String id,
      ModuleType type,
      String name,
      int firmware,
      Long lastMessageAt,
      Integer rfStatus,
      Integer battery,
      EnumSet<DataType> dataTypes,
      Long lastSeenAt,
      Long lastSetup,
      Boolean isReachable,
      DashboardDataAnemometer dashboardData) {
    this.id = id;
    this.type = type;
    this.name = name;
    this.firmware = firmware;
    this.lastMessageAt = lastMessageAt;
    this.rfStatus = rfStatus;
    this.battery = battery;
    this.dataTypes = dataTypes;
    this.lastSeenAt = lastSeenAt;
    this.lastSetup = lastSetup;
    this.isReachable = isReachable;
    this.dashboardData = dashboardData;
  }

  private final String id;
  private final ModuleType type;
  private final String name;
  /**
   * Primitive here while the builder holds an Integer, so build() can detect an unset firmware
   * before it is unboxed.
   */
  private final int firmware;
  private final Long lastMessageAt;
  private final Integer rfStatus;
  private final Integer battery;
  /**
   * Holds the EnumSet passed in, not a copy, so later changes made to that set show through
   * dataTypes().
   */
  private final EnumSet<DataType> dataTypes;
  private final Long lastSeenAt;
  private final Long lastSetup;
  private final Boolean isReachable;
  private final DashboardDataAnemometer dashboardData;

  @Override
  @MapperProperty("_id")
  public String id() {
    return id;
  }

  @Override
  @MapperProperty("type")
  public ModuleType type() {
    return type;
  }

  @Override
  @MapperProperty("module_name")
  public String name() {
    return name;
  }

  @Override
  @MapperProperty("firmware")
  public int firmware() {
    return firmware;
  }

  @Override
  @MapperProperty("last_message")
  public Long lastMessageAt() {
    return lastMessageAt;
  }

  @Override
  @MapperProperty("rf_status")
  public Integer rfStatus() {
    return rfStatus;
  }

  @Override
  @MapperProperty("battery_vp")
  public Integer battery() {
    return battery;
  }

  @Override
  @MapperProperty("data_type")
  public EnumSet<DataType> dataTypes() {
    return dataTypes;
  }

  @Override
  @MapperProperty("last_seen")
  public Long lastSeenAt() {
    return lastSeenAt;
  }

  @Override
  @MapperProperty("last_setup")
  public Long lastSetup() {
    return lastSetup;
  }

  @Override
  @MapperProperty("reachable")
  public Boolean isReachable() {
    return isReachable;
  }

  @Override
  @MapperProperty("dashboard_data")
  public DashboardDataAnemometer dashboardData() {
    return dashboardData;
  }

  @Override
  public String toString() {
    // Joins every property as name=value pairs separated by commas inside braces; null fields
    // print as null.
    return new StringBuilder("WeatherStationAnemometer{id=")
        .append(id).append(", ").append("type=")
        .append(type).append(", ").append("name=")
        .append(name).append(", ").append("firmware=")
        .append(firmware).append(", ").append("lastMessageAt=")
        .append(lastMessageAt).append(", ").append("rfStatus=")
        .append(rfStatus).append(", ").append("battery=")
        .append(battery).append(", ").append("dataTypes=")
        .append(dataTypes).append(", ").append("lastSeenAt=")
        .append(lastSeenAt).append(", ").append("lastSetup=")
        .append(lastSetup).append(", ").append("isReachable=")
        .append(isReachable).append(", ").append("dashboardData=")
        .append(dashboardData).append("}")
        .toString()
        ;
  }

  @Override
  public boolean equals(Object o) {
    // Fast path for comparing a record with itself.
    if (o == this) {
      return true;
    }
    // Accepts any WeatherStationAnemometer, not only this class, and reads the other side through
    // its accessors, so differently built instances with equal properties compare equal.
    if (o instanceof WeatherStationAnemometer) {
      WeatherStationAnemometer that = (WeatherStationAnemometer) o;
      // id and type are dereferenced without a null test because construction requires them; every
      // other property counts as equal when both sides are null.
      return (this.id.equals(that.id()))
           && (this.type.equals(that.type()))
           && ((this.name == null) ? (that.name() == null) : this.name.equals(that.name()))
           && (this.firmware == that.firmware())
           && ((this.lastMessageAt == null) ? (that.lastMessageAt() == null) : this.lastMessageAt.equals(that.lastMessageAt()))
           && ((this.rfStatus == null) ? (that.rfStatus() == null) : this.rfStatus.equals(that.rfStatus()))
           && ((this.battery == null) ? (that.battery() == null) : this.battery.equals(that.battery()))
           && ((this.dataTypes == null) ? (that.dataTypes() == null) : this.dataTypes.equals(that.dataTypes()))
           && ((this.lastSeenAt == null) ? (that.lastSeenAt() == null) : this.lastSeenAt.equals(that.lastSeenAt()))
           && ((this.lastSetup == null) ? (that.lastSetup() == null) : this.lastSetup.equals(that.lastSetup()))
           && ((this.isReachable == null) ? (that.isReachable() == null) : this.isReachable.equals(that.isReachable()))
           && ((this.dashboardData == null) ? (that.dashboardData() == null) : this.dashboardData.equals(that.dashboardData()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1. For each property in field order, it multiplies by 1000003 and XORs in that
    // property's hash, using 0 for a null property and the raw value for firmware; int overflow
    // wraps silently. On the first step h becomes 1 * 1000003 = 1000003 before the id hash is
    // mixed in. Equal records feed identical values through the same steps, so they hash alike.
    int h = 1;
    h *= 1000003;
    h ^= this.id.hashCode();
    h *= 1000003;
    h ^= this.type.hashCode();
    h *= 1000003;
    h ^= (this.name == null) ? 0 : this.name.hashCode();
    h *= 1000003;
    h ^= this.firmware;
    h *= 1000003;
    h ^= (this.lastMessageAt == null) ? 0 : this.lastMessageAt.hashCode();
    h *= 1000003;
    h ^= (this.rfStatus == null) ? 0 : this.rfStatus.hashCode();
    h *= 1000003;
    h ^= (this.battery == null) ? 0 : this.battery.hashCode();
    h *= 1000003;
    h ^= (this.dataTypes == null) ? 0 : this.dataTypes.hashCode();
    h *= 1000003;
    h ^= (this.lastSeenAt == null) ? 0 : this.lastSeenAt.hashCode();
    h *= 1000003;
    h ^= (this.lastSetup == null) ? 0 : this.lastSetup.hashCode();
    h *= 1000003;
    h ^= (this.isReachable == null) ? 0 : this.isReachable.hashCode();
    h *= 1000003;
    h ^= (this.dashboardData == null) ? 0 : this.dashboardData.hashCode();
    return h;
  }

  @Override
  public WeatherStationAnemometer.Builder toBuilder() {
    // Starts a builder preloaded with every property of this record, so a caller can change a few
    // values and build a new record while this one stays unchanged.
    return new AutoValue_WeatherStationAnemometer.Builder(this);
  }

  public static final class Builder extends WeatherStationAnemometer.Builder {

    private String id;
    private ModuleType type;
    private String name;
    /**
     * Boxed so that null means firmware was never set; build() then reports it as missing.
     */
    private Integer firmware;
    private Long lastMessageAt;
    private Integer rfStatus;
    private Integer battery;
    private EnumSet<DataType> dataTypes;
    private Long lastSeenAt;
    private Long lastSetup;
    private Boolean isReachable;
    private DashboardDataAnemometer dashboardData;
    /**
     * Starts with every property null, so id, type and firmware must all be set before build()
     * succeeds.
     */
    public Builder() {
    }
    /**
     * Copies each property from any WeatherStationAnemometer; firmware is boxed from its int.
     */
    private Builder(WeatherStationAnemometer source) {
      this.id = source.id();
      this.type = source.type();
      this.name = source.name();
      this.firmware = source.firmware();
      this.lastMessageAt = source.lastMessageAt();
      this.rfStatus = source.rfStatus();
      this.battery = source.battery();
      this.dataTypes = source.dataTypes();
      this.lastSeenAt = source.lastSeenAt();
      this.lastSetup = source.lastSetup();
      this.isReachable = source.isReachable();
      this.dashboardData = source.dashboardData();
    }
    @Override
    public WeatherStationAnemometer.Builder id(String id) {
      // Rejects null when the value is set, so a null id fails here with a NullPointerException
      // rather than as a missing property in build().
      if (id == null) {
        throw new NullPointerException("Null id");
      }
      this.id = id;
      return this;
    }
    @Override
    public WeatherStationAnemometer.Builder type(ModuleType type) {
      if (type == null) {
        throw new NullPointerException("Null type");
      }
      this.type = type;
      return this;
    }
    @Override
    public WeatherStationAnemometer.Builder name(String name) {
      // name and the other optional setters accept null, which equals, hashCode and toString all
      // handle.
      this.name = name;
      return this;
    }
    @Override
    public WeatherStationAnemometer.Builder firmware(int firmware) {
      this.firmware = firmware;
      return this;
    }
    @Override
    public WeatherStationAnemometer.Builder lastMessageAt(Long lastMessageAt) {
      this.lastMessageAt = lastMessageAt;
      return this;
    }
    @Override
    public WeatherStationAnemometer.Builder rfStatus(Integer rfStatus) {
      this.rfStatus = rfStatus;
      return this;
    }
    @Override
    public WeatherStationAnemometer.Builder battery(Integer battery) {
      this.battery = battery;
      return this;
    }
    @Override
    public WeatherStationAnemometer.Builder dataTypes(EnumSet<DataType> dataTypes) {
      this.dataTypes = dataTypes;
      return this;
    }
    @Override
    public WeatherStationAnemometer.Builder lastSeenAt(Long lastSeenAt) {
      this.lastSeenAt = lastSeenAt;
      return this;
    }
    @Override
    public WeatherStationAnemometer.Builder lastSetup(Long lastSetup) {
      this.lastSetup = lastSetup;
      return this;
    }
    @Override
    public WeatherStationAnemometer.Builder isReachable(Boolean isReachable) {
      this.isReachable = isReachable;
      return this;
    }
    @Override
    public WeatherStationAnemometer.Builder dashboardData(DashboardDataAnemometer dashboardData) {
      this.dashboardData = dashboardData;
      return this;
    }
    @Override
    public WeatherStationAnemometer build() {
      // Gathers the names of every unset required property before failing, so one exception lists
      // them all. With id and firmware unset, the message reads "Missing required properties: id
      // firmware".
      String missing = "";
      if (this.id == null) {
        missing = missing + " id";
      }
      if (this.type == null) {
        missing = missing + " type";
      }
      if (this.firmware == null) {
        missing = missing + " firmware";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException(
            "Missing required properties:" + missing);
      }
      // this.firmware is unboxed to int here; the check above guarantees it is non-null.
      return new AutoValue_WeatherStationAnemometer(
          this.id,
          this.type,
          this.name,
          this.firmware,
          this.lastMessageAt,
          this.rfStatus,
          this.battery,
          this.dataTypes,
          this.lastSeenAt,
          this.lastSetup,
          this.isReachable,
          this.dashboardData);
    }
  }

}
