/*
 * Describes one ZalleVex weather station as an abstract value built through
 * AutoValue_ZalleVex.Builder, with each accessor and its matching builder setter tied by
 * MapperProperty to the same key in mapped data. The nested Builder seeds id, type and profile in
 * its constructor, and later setter calls from the mapper or from callers overwrite those defaults
 * before build. The station name is not a separate property: stationName() reads name(), and the
 * builder's stationName setter writes name.
 */
package com.dordatix.base.weatherstation.models.devices;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.base.models.common.Place;
import com.dordatix.base.models.devices.Device;
import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.weatherstation.models.zallevex.ZalleVexProfile;
import com.dordatix.base.weatherstation.models.weatherstation.DashboardDataZalleVex;
import com.dordatix.base.weatherstation.models.weatherstation.DataType;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;
import com.dordatix.utils.mapper.MapperTypeName;

import java.io.Serializable;
import java.util.EnumSet;

/**
 * Deserialized through the AutoValue_ZalleVex builder. "NHC" is the type name the mapper
 * associates with this class.
 */
@MapperDeserialize(builder = AutoValue_ZalleVex.Builder.class)
@MapperTypeName("NHC")
public abstract class ZalleVex implements WeatherStation, Serializable {

    /**
     * An empty prefix lets Jackson match builder methods named after the property itself, such as
     * isReachable(...), instead of the default withIsReachable(...).
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static abstract class Builder implements Device.Builder {

        /**
         * Seeds id, type (DeviceType.ZalleVex) and profile (ZalleVexProfile.All) before any mapped
         * value arrives, so a payload lacking "type" or "profile" still yields these defaults;
         * later setter calls overwrite them.
         */
        public Builder() {
            id("");
            type(DeviceType.ZalleVex);
            profile(ZalleVexProfile.All);
        }

        @Override
        public abstract ZalleVex build();

        @MapperProperty("reachable")
        public abstract Builder isReachable(Boolean isReachable);

        @MapperProperty("last_status_store")
        public abstract Builder lastStatusStoreAt(Long lastStatusStoreAt);

        @MapperProperty("air_quality_available")
        public abstract Builder isAirQualityAvailable(Boolean isAirQualityAvailable);

        @Override
        @MapperProperty("modules")
        public abstract Builder modules(ImmutableList<com.dordatix.base.models.modules.Module> modules);

        @MapperProperty("data_type")
        public abstract Builder dataTypes(EnumSet<DataType> dataType);

        @MapperProperty("dashboard_data")
        public abstract Builder dashboardData(DashboardDataZalleVex build);

        @MapperProperty("new_feature_avail")
        public abstract Builder newFeatureAvailable(Boolean newFeatureAvailable);

        @MapperProperty("place")
        public abstract Builder place(Place place);

        @MapperProperty("type")
        public abstract Builder type(DeviceType deviceType);

        @Override
        @MapperProperty("_id")
        public abstract Builder id(String id);

        @MapperProperty("last_setup")
        public abstract Builder lastSetup(Long lastSetup);

        @MapperProperty("date_setup")
        public abstract Builder setupDate(Long setupDate);

        /**
         * The "name" key fills the same property that stationName() reads back, so there is no
         * separate station-name field to set.
         */
        @Override
        @MapperProperty("name")
        public abstract Builder name(String station_name);

        @MapperProperty("profile")
        public abstract Builder profile(ZalleVexProfile profile);

        @MapperProperty("advice")
        public abstract Builder advice(String advice);

        /**
         * Routes a stationName call to name, so either setter fills the same property, and returns
         * this builder for chaining.
         */
        public Builder stationName(String name) {
            name(name);
            return this;
        }
    }

    /**
     * The subclass constructor always runs the Builder constructor above, so the builder returned
     * here already carries the id, type and profile defaults.
     */
    public static ZalleVex.Builder builder() {
        return new AutoValue_ZalleVex.Builder();
    }

    /**
     * Turns a null reachable flag into false, so callers get a primitive without their own null
     * check; isReachable() is called twice, once to test and once to unbox.
     */
    public boolean isReachableWithCheck() {
        return isReachable() != null ? isReachable() : false;
    }

    @Override
    @MapperProperty("reachable")
    public abstract Boolean isReachable();

    @Override
    @MapperProperty("last_status_store")
    public abstract Long lastStatusStoreAt();

    @Override
    @MapperProperty("air_quality_available")
    public abstract Boolean isAirQualityAvailable();

    @Override
    @MapperProperty("data_type")
    public abstract EnumSet<DataType> dataTypes();

    /**
     * Narrows the WeatherStation return type to DashboardDataZalleVex, which matches the type
     * accepted by the builder's dashboardData setter.
     */
    @Override
    @MapperProperty("dashboard_data")
    public abstract DashboardDataZalleVex dashboardData();

    @Override
    @MapperProperty("new_feature_avail")
    public abstract Boolean newFeatureAvailable();

    @Override
    @MapperProperty("_id")
    public abstract String id();

    @Override
    @MapperProperty("type")
    public abstract DeviceType type();

    @Override
    @MapperProperty("place")
    public abstract Place place();

    @Override
    @MapperProperty("last_setup")
    public abstract Long lastSetup();

    @Override
    @MapperProperty("date_setup")
    public abstract Long setupDate();

    @MapperProperty("advice")
    public abstract String advice();

    @Override
    @MapperProperty("name")
    public abstract String name();

    @MapperProperty("profile")
    public abstract ZalleVexProfile profile();

    @Override
    public abstract ZalleVex.Builder toBuilder();

    /**
     * Returns name() instead of a stored value, so the "station_name" tag here and the "name" tag
     * on name() describe the same value.
     */
    @Override
    @MapperProperty("station_name")
    public String stationName() {
        return name();
    }
}
