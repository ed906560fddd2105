/*
 * Describes a main weather station device as an immutable value whose accessors carry the mapper
 * keys (_id, station_name, modules and so on), with a nested Builder that creates instances.
 * builder() returns a concrete Builder whose constructor presets the id, device type and
 * public-data flag. The setters then fill the remaining properties before build(). The generic
 * device view is bridged onto station-specific properties: name() reads stationName(), modules()
 * widens the station module list to plain modules, and the builder's name and modules setters
 * route into stationName and weatherStationModules.
 */
package com.dordatix.base.weatherstation.models.devices;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.base.models.common.Place;
import com.dordatix.base.models.devices.Device;
import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.models.modules.Module;
import com.dordatix.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.base.weatherstation.models.weatherstation.DashboardDataMain;
import com.dordatix.base.weatherstation.models.weatherstation.DataType;
import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;
import com.dordatix.utils.mapper.MapperTypeName;

import java.io.Serializable;
import java.util.EnumSet;

@MapperDeserialize(builder = AutoValue_WeatherStationMain.Builder.class)
@MapperTypeName("NAMain")
public abstract class WeatherStationMain implements WeatherStation, Serializable {

  public static WeatherStationMain.Builder builder() {
    return new AutoValue_WeatherStationMain.Builder();
  }

  @MapperProperty("_id")
  @Override
  public abstract String id();

  @MapperProperty("type")
  @Override
  public abstract DeviceType type();

  @MapperProperty("station_name")
  @Override
  public abstract String stationName();

  /**
   * Reads isReachable() once for the null test and again for the result; a null value counts as
   * unreachable, so callers get false rather than a NullPointerException from unboxing.
   */
  public boolean isReachableWithCheck() {
    return isReachable() == null ? false : isReachable();
  }

  @MapperProperty("reachable")
  @Override
  public abstract Boolean isReachable();

  @MapperProperty("new_feature_avail")
  @Override
  public abstract Boolean newFeatureAvailable();

  @MapperProperty("dashboard_data")
  @Override
  public abstract DashboardDataMain dashboardData();

  @MapperProperty("place")
  @Override
  public abstract Place place();

  @MapperProperty("module_name")
  public abstract String moduleName();

  @MapperProperty("read_only")
  public abstract Boolean isReadOnly();

  @MapperProperty("modules")
  public abstract ImmutableList<WeatherStationModule> weatherStationModules();

  @MapperProperty("last_setup")
  @Override
  public abstract Long lastSetup();

  @MapperProperty("last_status_store")
  @Override
  public abstract Long lastStatusStoreAt();

  @MapperProperty("data_type")
  @Override
  public abstract EnumSet<DataType> dataTypes();

  @MapperProperty("favorite")
  public abstract Boolean favorite();

  /**
   * Unlike its neighbours this property carries no mapper key; the builder constructor presets it
   * to false.
   */
  public abstract Boolean isPublicDataOnly();

  @MapperProperty("date_setup")
  @Override
  public abstract Long setupDate();

  @MapperProperty("public_ext_data")
  public abstract Boolean publicStation();

  @MapperProperty("air_quality_available")
  @Override
  public abstract Boolean isAirQualityAvailable();

  @Override
  public abstract Builder toBuilder();

  @Override
  public ImmutableList<Module> modules() {
    // Copies into a new list typed as Module because under Java generics an
    // ImmutableList<WeatherStationModule> is not an ImmutableList<Module>; element order is kept.
    return new ImmutableList.Builder<Module>().addAll(weatherStationModules()).build();
  }

  @Override
  public String name() {
    return stationName();
  }

  @JsonPOJOBuilder(withPrefix = "")
  public abstract static class Builder implements Device.Builder {

    @MapperProperty("_id")
    @Override
    public abstract Builder id(String id);

    @MapperProperty("type")
    public abstract Builder type(DeviceType deviceType);

    @MapperProperty("station_name")
    public abstract Builder stationName(String stationName);

    @MapperProperty("reachable")
    public abstract Builder isReachable(Boolean isReachable);

    @MapperProperty("new_feature_avail")
    public abstract Builder newFeatureAvailable(Boolean newFeatureAvailable);

    @MapperProperty("dashboard_data")
    public abstract Builder dashboardData(DashboardDataMain dashboardData);

    @MapperProperty("place")
    public abstract Builder place(Place place);

    @MapperProperty("module_name")
    public abstract Builder moduleName(String moduleName);

    @MapperProperty("read_only")
    public abstract Builder isReadOnly(Boolean readOnly);

    @MapperProperty("modules")
    public abstract Builder weatherStationModules(ImmutableList<WeatherStationModule> modules);

    @MapperProperty("last_setup")
    public abstract Builder lastSetup(Long lastSetup);

    @MapperProperty("last_status_store")
    public abstract Builder lastStatusStoreAt(Long lastStatusStoreAt);

    @MapperProperty("data_type")
    public abstract Builder dataTypes(EnumSet<DataType> dataTypes);

    @MapperProperty("favorite")
    public abstract Builder favorite(Boolean favorite);

    public abstract Builder isPublicDataOnly(Boolean isPublic);

    @MapperProperty("public_ext_data")
    public abstract Builder publicStation(Boolean publicStation);

    @MapperProperty("date_setup")
    public abstract Builder setupDate(Long stationSetupAt);

    @MapperProperty("air_quality_available")
    public abstract Builder isAirQualityAvailable(Boolean isAirQualityAvailable);

    @Override
    public Builder name(String name) {
      // Routes the generic name onto stationName, so name() and stationName() always return the
      // same value.
      return stationName(name);
    }

    /**
     * Modules of any other type are dropped without error: for example, a list [station module A,
     * other module B, station module C] stores [A, C] in that order. filter and transform return
     * lazy views, and copyOf walks them once to make the stored list.
     */
    @Override
    public Builder modules(final ImmutableList<Module> modules) {
      // Keep only the weather station modules
      final ImmutableList<WeatherStationModule> weatherModules = ImmutableList.copyOf(
          Collections2.transform(
              Collections2.filter(modules, new Predicate<Module>() {
                @Override
                public boolean apply(Module module) {
                  return module instanceof WeatherStationModule;
                }
              }),
              new Function<Module, WeatherStationModule>() {
                @Override
                public WeatherStationModule apply(Module module) {
                  return (WeatherStationModule)module;
                }
              }));
      return weatherStationModules(weatherModules);
    }

    @Override
    public abstract WeatherStationMain build();

    /**
     * Presets id, device type and the public-data flag so a new builder already holds them; later
     * setter calls replace these values.
     */
    public Builder() {
      id("");
      type(DeviceType.WeatherStation);
      isPublicDataOnly(false);
    }
  }
}
