/*
 * Describes one rain gauge module of a weather station as an immutable value whose accessors are
 * tied to input keys by MapperProperty annotations. Deserialization goes through the named builder
 * class, which is filled one key at a time before build is called. The Builder constructor presets
 * id, type and firmware. The two concrete methods adapt nullable fields to the module interface.
 */
package com.dordatix.base.weatherstation.models.modules;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.base.models.modules.ModuleType;
import com.dordatix.base.weatherstation.models.weatherstation.DashboardData;
import com.dordatix.base.weatherstation.models.weatherstation.DashboardDataRainGauge;
import com.dordatix.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;
import com.dordatix.utils.mapper.MapperTypeName;

import java.io.Serializable;
import java.util.EnumSet;

@MapperDeserialize(builder = AutoValue_WeatherStationRainGauge.Builder.class)
@MapperTypeName("NAModule3")
public abstract class WeatherStationRainGauge implements WeatherStationModule, Serializable {

    public static Builder builder() {
        return new AutoValue_WeatherStationRainGauge.Builder();
    }

    @Override
    @MapperProperty("module_name")
    public abstract String name();

    @Override
    @MapperProperty("_id")
    public abstract String id();

    @MapperProperty("last_message")
    public abstract Long lastMessageAt();

    @Override
    @MapperProperty("reachable")
    public abstract Boolean isReachable();

    @MapperProperty("rf_status")
    public abstract Integer rfStatus();

    @MapperProperty("battery_vp")
    public abstract Integer battery();

    /**
     * Primitive int, unlike the boxed fields, so it can never be null; the Builder constructor
     * supplies 0 when the input has no firmware key.
     */
    @MapperProperty("firmware")
    public abstract int firmware();

    @Override
    @MapperProperty("last_setup")
    public abstract Long lastSetup();

    @Override
    @MapperProperty("data_type")
    public abstract EnumSet<DataType> dataTypes();

    @Override
    @MapperProperty("last_seen")
    public abstract Long lastSeenAt();

    @MapperProperty("dashboard_data")
    public abstract DashboardDataRainGauge dashboardData();

    @Override
    @MapperProperty("type")
    public abstract ModuleType type();

    /**
     * Returns the same object under the general DashboardData type; callers that need
     * rain-specific fields use dashboardData() instead.
     */
    @Override
    public DashboardData getDashboardData() {
        return dashboardData();
    }

    @Override
    public boolean isReachableWithCheck() {
        // Unboxes the nullable flag: null (key absent) and false both give false, and only true
        // gives true.
        return isReachable() != null ? isReachable() : false;
    }

    @Override
    public abstract WeatherStationRainGauge.Builder toBuilder();

    /**
     * withPrefix "" lets Jackson treat methods named exactly like the property, such as
     * name(String), as builder setters instead of expecting a "with" prefix.
     */
    @JsonPOJOBuilder(withPrefix = "")
    public static abstract class Builder implements com.dordatix.base.models.modules.Module.Builder {

        /**
         * Runs before any setter, so these are only defaults. An input carrying _id, type or
         * firmware overwrites them, while one without them still ends with id "", type
         * WeatherStationRainGauge and firmware 0.
         */
        public Builder() {
            id("");
            type(ModuleType.WeatherStationRainGauge);
            firmware(0);
        }

        @Override
        @MapperProperty("module_name")
        public abstract WeatherStationRainGauge.Builder name(String name);

        @Override
        @MapperProperty("_id")
        public abstract WeatherStationRainGauge.Builder id(String id);

        @MapperProperty("last_message")
        public abstract WeatherStationRainGauge.Builder lastMessageAt(Long lastMessageAt);

        @MapperProperty("reachable")
        public abstract WeatherStationRainGauge.Builder isReachable(Boolean isReachable);

        @MapperProperty("rf_status")
        public abstract WeatherStationRainGauge.Builder rfStatus(Integer rfStatus);

        @MapperProperty("battery_vp")
        public abstract WeatherStationRainGauge.Builder battery(Integer battery);

        @MapperProperty("firmware")
        public abstract WeatherStationRainGauge.Builder firmware(int firmware);

        @MapperProperty("last_setup")
        public abstract WeatherStationRainGauge.Builder lastSetup(Long lastSetup);

        @MapperProperty("data_type")
        public abstract WeatherStationRainGauge.Builder dataTypes(EnumSet<DataType> dataTypes);

        @MapperProperty("last_seen")
        public abstract WeatherStationRainGauge.Builder lastSeenAt(Long lastSeenAt);

        @MapperProperty("dashboard_data")
        public abstract WeatherStationRainGauge.Builder dashboardData(DashboardDataRainGauge dashboardData);

        @MapperProperty("type")
        public abstract WeatherStationRainGauge.Builder type(ModuleType type);

        @Override
        public abstract WeatherStationRainGauge build();
    }
}
