/*
 * Abstract model of an anemometer module, with a nested abstract Builder whose setters mirror the
 * accessors and carry the same keys. Callers start from builder(), which returns the
 * AutoValue_WeatherStationAnemometer.Builder subclass, and the class-level annotation names that
 * same Builder for deserialization. The Builder constructor presets id, type and firmware before
 * any other setter runs. Two concrete methods adapt the model to WeatherStationModule: a
 * null-tolerant reachability check, and a getter that returns the dashboard data under the shared
 * DashboardData type.
 */
package com.dordatix.base.weatherstation.models.modules;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dordatix.base.models.modules.ModuleType;
import com.dordatix.base.weatherstation.models.weatherstation.DashboardData;
import com.dordatix.base.weatherstation.models.weatherstation.DashboardDataAnemometer;
import com.dordatix.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.utils.mapper.MapperDeserialize;
import com.dordatix.utils.mapper.MapperProperty;
import com.dordatix.utils.mapper.MapperTypeName;

import java.io.Serializable;
import java.util.EnumSet;

@MapperDeserialize(builder = AutoValue_WeatherStationAnemometer.Builder.class)
@MapperTypeName("NAModule2")
public abstract class WeatherStationAnemometer implements WeatherStationModule, Serializable {

    /**
     * Returns a new concrete Builder; its superclass constructor has already preset id, type and
     * firmware.
     */
    public static WeatherStationAnemometer.Builder builder() {
        return new AutoValue_WeatherStationAnemometer.Builder();
    }

    /**
     * With Jackson's withPrefix = "", builder methods are matched by the bare property name, e.g.
     * id(...) rather than withId(...).
     */
    @JsonPOJOBuilder( withPrefix = "" )
    public abstract static class Builder implements com.dordatix.base.models.modules.Module.Builder {

        /**
         * Calls the abstract setters from the constructor, so they dispatch to the concrete
         * subclass before that subclass's own constructor body runs; any input applied afterwards
         * overwrites these presets. type is fixed to WeatherStationAnemometer, so a built module
         * carries its kind even when the input omits it.
         */
        public Builder() {
            id("");
            type( ModuleType.WeatherStationAnemometer );
            firmware( 0 );
        }

        @Override
        @MapperProperty("_id")
        public abstract WeatherStationAnemometer.Builder id(String id);
        @MapperProperty("type")
        public abstract WeatherStationAnemometer.Builder type(ModuleType type);
        @Override
        @MapperProperty("module_name")
        public abstract WeatherStationAnemometer.Builder name(String name);
        /**
         * Takes a primitive int, so firmware cannot be set to null through this setter.
         */
        @MapperProperty("firmware")
        public abstract WeatherStationAnemometer.Builder firmware(int firmware);
        @MapperProperty("last_message")
        public abstract WeatherStationAnemometer.Builder lastMessageAt(Long at);
        @MapperProperty("rf_status")
        public abstract WeatherStationAnemometer.Builder rfStatus(Integer rfStatus);
        @MapperProperty("battery_vp")
        public abstract WeatherStationAnemometer.Builder battery(Integer battery);
        @MapperProperty("data_type")
        public abstract WeatherStationAnemometer.Builder dataTypes(EnumSet<DataType> dataTypes);
        @MapperProperty("last_seen")
        public abstract WeatherStationAnemometer.Builder lastSeenAt(Long at);
        @MapperProperty("last_setup")
        public abstract WeatherStationAnemometer.Builder lastSetup(Long at);
        @MapperProperty("reachable")
        public abstract WeatherStationAnemometer.Builder isReachable(Boolean isReachable);
        @MapperProperty("dashboard_data")
        public abstract WeatherStationAnemometer.Builder dashboardData(DashboardDataAnemometer dashboardData);

        @Override
        public abstract WeatherStationAnemometer build();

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
    public abstract DashboardDataAnemometer dashboardData();

    /**
     * Turns a null reachable flag into false so callers always get a plain boolean: null gives
     * false, TRUE gives true and FALSE gives false.
     */
    @Override
    public boolean isReachableWithCheck() {
        return (isReachable() == null) ? false : isReachable();
    }

    /**
     * Exposes the typed anemometer data under the shared DashboardData type, so code that holds
     * only a WeatherStationModule can reach it.
     */
    @Override
    public DashboardData getDashboardData() {
        return dashboardData();
    }

    /**
     * Declared with the narrowed Builder return type, so callers can chain the anemometer setters
     * without a cast.
     */
    @Override
    public abstract WeatherStationAnemometer.Builder toBuilder();

}
