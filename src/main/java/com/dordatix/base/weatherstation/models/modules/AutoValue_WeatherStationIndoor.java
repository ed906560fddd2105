/*
 * Holds one weather-station module record of twelve values: id, type, name, firmware, timestamps,
 * radio and battery readings, data types, reachability and DashboardDataIndoorModule dashboard
 * data. Instances come only from the nested Builder, whose build() throws unless id, type and
 * firmware are set; the other nine values may stay null. toBuilder() runs the other way and seeds
 * a fresh builder from an existing instance, so a changed copy can be built while the original
 * stays as it is. equals, hashCode and toString all read the same twelve values, so instances with
 * equal values compare, hash and print alike.
 */
package com.dordatix.base.weatherstation.models.modules;

import com.dordatix.base.models.modules.ModuleType;
import com.dordatix.base.weatherstation.models.weatherstation.DashboardDataIndoorModule;
import com.dordatix.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.EnumSet;

final class AutoValue_WeatherStationIndoor extends WeatherStationIndoor {

    /**
     * Required, as is type below: build() refuses to create an instance without either, so equals
     * and hashCode dereference both without a null check.
     */
    private final String id;
    private final ModuleType type;
    private final String name;
    /**
     * A primitive here but boxed in the builder, where null means "not yet set"; once built,
     * firmware cannot be absent.
     */
    private final int firmware;
    /**
     * This and the seven fields after it, like name, are optional and may hold null; every
     * comparison and hash step below handles that case.
     */
    private final Long lastMessageAt;
    private final Integer rfStatus;
    private final Integer battery;
    private final EnumSet<DataType> dataTypes;
    private final Long lastSeenAt;
    private final Long lastSetup;
    private final Boolean isReachable;
    private final DashboardDataIndoorModule dashboardData;

    /**
     * Private, so callers must go through Builder.build(), which has already checked id, type and
     * firmware; the constructor stores its arguments as given.
     */
    private AutoValue_WeatherStationIndoor(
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
            DashboardDataIndoorModule dashboardData) {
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

    /**
     * Each accessor returns its stored field and carries a MapperProperty string, here "_id", that
     * differs from the Java name; the accessors below follow the same pattern with keys such as
     * "module_name" and "battery_vp".
     */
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
    public DashboardDataIndoorModule dashboardData() {
        return dashboardData;
    }

    /**
     * Returns a new builder pre-filled with all twelve current values; setting values on it and
     * calling build() yields a separate instance and leaves this one unchanged.
     */
    @Override
    public WeatherStationIndoor.Builder toBuilder() {
        return new AutoValue_WeatherStationIndoor.Builder(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any WeatherStationIndoor, not only this class, and reads the other side through
        // its accessors, so a different implementation holding equal values still compares equal.
        if (o instanceof WeatherStationIndoor) {
            WeatherStationIndoor that = (WeatherStationIndoor) o;
            // id and type are compared directly because build() never lets them be null; the other
            // reference fields use a null-safe test in which two nulls count as equal, and
            // firmware is compared as a plain int.
            return this.id.equals(that.id())
                    && this.type.equals(that.type())
                    && (this.name == null ? that.name() == null : this.name.equals(that.name()))
                    && this.firmware == that.firmware()
                    && (this.lastMessageAt == null ? that.lastMessageAt() == null : this.lastMessageAt.equals(that.lastMessageAt()))
                    && (this.rfStatus == null ? that.rfStatus() == null : this.rfStatus.equals(that.rfStatus()))
                    && (this.battery == null ? that.battery() == null : this.battery.equals(that.battery()))
                    && (this.dataTypes == null ? that.dataTypes() == null : this.dataTypes.equals(that.dataTypes()))
                    && (this.lastSeenAt == null ? that.lastSeenAt() == null : this.lastSeenAt.equals(that.lastSeenAt()))
                    && (this.lastSetup == null ? that.lastSetup() == null : this.lastSetup.equals(that.lastSetup()))
                    && (this.isReachable == null ? that.isReachable() == null : this.isReachable.equals(that.isReachable()))
                    && (this.dashboardData == null ? that.dashboardData() == null : this.dashboardData.equals(that.dashboardData()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in declaration order, multiplies by 1000003 and then
        // XORs in that field's hash; after the first multiply h$ is 1000003, and id's hash is
        // mixed into that. Null optional fields add 0 and firmware is XORed in as its raw int, so
        // equal instances always give equal results.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= this.id.hashCode();
        h$ *= 1000003;
        h$ ^= this.type.hashCode();
        h$ *= 1000003;
        h$ ^= (this.name == null) ? 0 : this.name.hashCode();
        h$ *= 1000003;
        h$ ^= this.firmware;
        h$ *= 1000003;
        h$ ^= (this.lastMessageAt == null) ? 0 : this.lastMessageAt.hashCode();
        h$ *= 1000003;
        h$ ^= (this.rfStatus == null) ? 0 : this.rfStatus.hashCode();
        h$ *= 1000003;
        h$ ^= (this.battery == null) ? 0 : this.battery.hashCode();
        h$ *= 1000003;
        h$ ^= (this.dataTypes == null) ? 0 : this.dataTypes.hashCode();
        h$ *= 1000003;
        h$ ^= (this.lastSeenAt == null) ? 0 : this.lastSeenAt.hashCode();
        h$ *= 1000003;
        h$ ^= (this.lastSetup == null) ? 0 : this.lastSetup.hashCode();
        h$ *= 1000003;
        h$ ^= (this.isReachable == null) ? 0 : this.isReachable.hashCode();
        h$ *= 1000003;
        h$ ^= (this.dashboardData == null) ? 0 : this.dashboardData.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        // Lists all twelve values in declaration order; null fields print as "null", so the output
        // shows which optional values are absent.
        return "WeatherStationIndoor{"
                + "id=" + this.id + ", "
                + "type=" + this.type + ", "
                + "name=" + this.name + ", "
                + "firmware=" + this.firmware + ", "
                + "lastMessageAt=" + this.lastMessageAt + ", "
                + "rfStatus=" + this.rfStatus + ", "
                + "battery=" + this.battery + ", "
                + "dataTypes=" + this.dataTypes + ", "
                + "lastSeenAt=" + this.lastSeenAt + ", "
                + "lastSetup=" + this.lastSetup + ", "
                + "isReachable=" + this.isReachable + ", "
                + "dashboardData=" + this.dashboardData
                + "}";
    }

    /**
     * Collects values through chained setters that each return this builder; every field starts
     * null, meaning unset, until build() checks the required ones.
     */
    public static final class Builder extends WeatherStationIndoor.Builder {
        private String id;
        private ModuleType type;
        private String name;
        /**
         * Boxed, unlike the instance field, so an unset firmware can be told apart from a firmware
         * of 0.
         */
        private Integer firmware;
        private Long lastMessageAt;
        private Integer rfStatus;
        private Integer battery;
        private EnumSet<DataType> dataTypes;
        private Long lastSeenAt;
        private Long lastSetup;
        private Boolean isReachable;
        private DashboardDataIndoorModule dashboardData;
        public Builder() {
        }
        /**
         * Used by toBuilder(); copies every accessor value and boxes firmware, so the new builder
         * starts with all required values present.
         */
        private Builder(WeatherStationIndoor source) {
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
        public WeatherStationIndoor.Builder id(String id) {
            // Fails at once with a NullPointerException on null, rather than leaving the error to
            // build(); type(...) below behaves the same way.
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }
        @Override
        public WeatherStationIndoor.Builder type(ModuleType type) {
            if (type == null) {
                throw new NullPointerException("Null type");
            }
            this.type = type;
            return this;
        }
        @Override
        public WeatherStationIndoor.Builder name(String name) {
            // Unlike id and type, null is accepted here and clears any earlier name; the remaining
            // optional setters behave the same way.
            this.name = name;
            return this;
        }
        @Override
        public WeatherStationIndoor.Builder firmware(int firmware) {
            // The int is boxed when stored, so calling this even with 0 marks firmware as set for
            // build().
            this.firmware = firmware;
            return this;
        }
        @Override
        public WeatherStationIndoor.Builder lastMessageAt(Long lastMessageAt) {
            this.lastMessageAt = lastMessageAt;
            return this;
        }
        @Override
        public WeatherStationIndoor.Builder rfStatus(Integer rfStatus) {
            this.rfStatus = rfStatus;
            return this;
        }
        @Override
        public WeatherStationIndoor.Builder battery(Integer battery) {
            this.battery = battery;
            return this;
        }
        @Override
        public WeatherStationIndoor.Builder dataTypes(EnumSet<DataType> dataTypes) {
            this.dataTypes = dataTypes;
            return this;
        }
        @Override
        public WeatherStationIndoor.Builder lastSeenAt(Long lastSeenAt) {
            this.lastSeenAt = lastSeenAt;
            return this;
        }
        @Override
        public WeatherStationIndoor.Builder lastSetup(Long lastSetup) {
            this.lastSetup = lastSetup;
            return this;
        }
        @Override
        public WeatherStationIndoor.Builder isReachable(Boolean isReachable) {
            this.isReachable = isReachable;
            return this;
        }
        @Override
        public WeatherStationIndoor.Builder dashboardData(DashboardDataIndoorModule dashboardData) {
            this.dashboardData = dashboardData;
            return this;
        }
        @Override
        public WeatherStationIndoor build() {
            // Gathers the name of each missing required value before failing, so a single
            // exception reports all of them; a builder with only type set throws "Missing required
            // properties: id firmware".
            String missing = "";
            if (this.id == null) {
                missing += " id";
            }
            if (this.type == null) {
                missing += " type";
            }
            if (this.firmware == null) {
                missing += " firmware";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // firmware is unboxed to int here, which cannot hit a null because the checks above
            // have already thrown for an unset firmware.
            return new AutoValue_WeatherStationIndoor(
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
