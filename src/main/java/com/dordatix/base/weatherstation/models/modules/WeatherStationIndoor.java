/*
 * Abstract model of an indoor module, with a nested abstract Builder whose setters mirror the
 * accessors key for key. builder() hands out the AutoValue_WeatherStationIndoor.Builder subclass,
 * the same class the class-level annotation names for deserialization. The Builder constructor
 * presets id, type and firmware first, so later setters or incoming data replace them. The two
 * concrete methods bridge to WeatherStationModule by giving a null-tolerant reachability answer
 * and by returning the indoor dashboard data under the common DashboardData type.
 */
package com.dordatix.base.weatherstation.models.modules;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.base.models.modules.ModuleType;
import com.dordatix.base.weatherstation.models.weatherstation.DashboardData;
import com.dordatix.base.weatherstation.models.weatherstation.DashboardDataIndoorModule;
import com.dordatix.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;
import com.dordatix.utils.mapper.MapperTypeName;

import java.io.Serializable;
import java.util.EnumSet;

@MapperDeserialize(builder = AutoValue_WeatherStationIndoor.Builder.class)
@MapperTypeName("NAModule4")
public abstract class WeatherStationIndoor implements WeatherStationModule, Serializable {

    /**
     * Returns a fresh concrete Builder that already has id, type and firmware preset by the
     * superclass constructor.
     */
    public static WeatherStationIndoor.Builder builder() {
        return new AutoValue_WeatherStationIndoor.Builder();
    }

    /**
     * Jackson's empty withPrefix makes it look for setters named exactly like the properties, such
     * as name(...) instead of withName(...).
     */
    @JsonPOJOBuilder( withPrefix = "" )
    public abstract static class Builder implements com.dordatix.base.models.modules.Module.Builder {

        /**
         * The abstract setters called here run on the concrete subclass before its own constructor
         * body; type is pinned to WeatherStationIndoor, so the kind is present even when the input
         * lacks a type, and values applied later overwrite all three presets.
         */
        public Builder() {
            id("");
            type( ModuleType.WeatherStationIndoor );
            firmware( 0 );
        }

        @Override
        @MapperProperty("_id")
        public abstract WeatherStationIndoor.Builder id(String id);
        @MapperProperty("type")
        public abstract WeatherStationIndoor.Builder type(ModuleType type);
        @Override
        @MapperProperty("module_name")
        public abstract WeatherStationIndoor.Builder name(String name);
        /**
         * The primitive int parameter means firmware can never be cleared to null through this
         * setter.
         */
        @MapperProperty("firmware")
        public abstract WeatherStationIndoor.Builder firmware(int firmware);
        @MapperProperty("last_message")
        public abstract WeatherStationIndoor.Builder lastMessageAt(Long at);
        @MapperProperty("rf_status")
        public abstract WeatherStationIndoor.Builder rfStatus(Integer rfStatus);
        @MapperProperty("battery_vp")
        public abstract WeatherStationIndoor.Builder battery(Integer battery);
        @MapperProperty("data_type")
        public abstract WeatherStationIndoor.Builder dataTypes(EnumSet<DataType> dataTypes);
        @MapperProperty("last_seen")
        public abstract WeatherStationIndoor.Builder lastSeenAt(Long at);
        @MapperProperty("last_setup")
        public abstract WeatherStationIndoor.Builder lastSetup(Long at);
        @MapperProperty("reachable")
        public abstract WeatherStationIndoor.Builder isReachable(Boolean isReachable);
        @MapperProperty("dashboard_data")
        public abstract WeatherStationIndoor.Builder dashboardData(DashboardDataIndoorModule dashboardData);

        @Override
        public abstract WeatherStationIndoor build();

    }

    @Override
    @MapperProperty("_id")
    public abstract String id();

    @Override
    @MapperProperty("type")
    public abstract ModuleType type();

    @Override
    @MapperProperty("module_name")
    public abstract String name();

    @MapperProperty("firmware")
    public abstract int firmware();

    @MapperProperty("last_message")
    public abstract Long lastMessageAt();

    @MapperProperty("rf_status")
    public abstract Integer rfStatus();

    @MapperProperty("battery_vp")
    public abstract Integer battery();

    @Override
    @MapperProperty("data_type")
    public abstract EnumSet<DataType> dataTypes();

    @Override
    @MapperProperty("last_seen")
    public abstract Long lastSeenAt();

    @Override
    @MapperProperty("last_setup")
    public abstract Long lastSetup();

    @Override
    @MapperProperty("reachable")
    public abstract Boolean isReachable();

    @MapperProperty("dashboard_data")
    public abstract DashboardDataIndoorModule dashboardData();

    /**
     * Returns false when reachable is null, and the unboxed flag otherwise, so null and FALSE both
     * give false and only TRUE gives true.
     */
    @Override
    public boolean isReachableWithCheck() {
        return (isReachable() == null) ? false : isReachable();
    }

    /**
     * Widens the indoor dashboard data to DashboardData so generic module code can read it without
     * knowing the module kind.
     */
    @Override
    public DashboardData getDashboardData() {
        return dashboardData();
    }

    /**
     * Narrows the return type to the indoor Builder, so indoor setters can be chained without
     * casting.
     */
    @Override
    public abstract WeatherStationIndoor.Builder toBuilder();

}
