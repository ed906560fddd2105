/*
 * Holds one weather-station module record of twelve values: id, type, name, firmware, timestamps,
 * radio and battery readings, data types, reachability and DashboardDataOutdoorModule dashboard
 * data. The nested Builder is the only way to create an instance, and its build() throws unless
 * id, type and firmware were set, while the remaining nine values may be null. toBuilder() seeds a
 * new builder from an existing instance, so a modified copy can be built and the original stays
 * unchanged. equals, hashCode and toString all work over the same twelve values, keeping equality,
 * hashing and printed form in step.
 */
package com.dordatix.base.weatherstation.models.modules;

import com.dordatix.base.models.modules.ModuleType;
import com.dordatix.base.weatherstation.models.weatherstation.DashboardDataOutdoorModule;
import com.dordatix.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.EnumSet;

final class AutoValue_WeatherStationOutdoor extends WeatherStationOutdoor {

    /**
     * Required, together with type: build() never creates an instance without them, which is why
     * equals and hashCode call methods on both directly.
     */
    private final String id;
    private final ModuleType type;
    private final String name;
    /**
     * Stored as an int, while the builder keeps an Integer so that a missing firmware shows up as
     * null before build().
     */
    private final int firmware;
    /**
     * This field and the seven after it, like name, are optional and may be null; the equality and
     * hash code below treat null explicitly.
     */
    private final Long lastMessageAt;
    private final Integer rfStatus;
    private final Integer battery;
    private final EnumSet<DataType> dataTypes;
    private final Long lastSeenAt;
    private final Long lastSetup;
    private final Boolean isReachable;
    private final DashboardDataOutdoorModule dashboardData;

    /**
     * Private, so instances only come from Builder.build(), which has already validated id, type
     * and firmware; the arguments are stored unchanged.
     */
    private AutoValue_WeatherStationOutdoor(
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
            DashboardDataOutdoorModule dashboardData) {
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
     * Accessors return their fields unchanged and each is tagged with a MapperProperty string,
     * here "_id"; the others use keys such as "module_name", "rf_status" and "dashboard_data".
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
    public DashboardDataOutdoorModule dashboardData() {
        return dashboardData;
    }

    /**
     * Returns a builder holding all twelve current values, so a few can be changed and build()
     * called to get a new instance without altering this one.
     */
    @Override
    public WeatherStationOutdoor.Builder toBuilder() {
        return new AutoValue_WeatherStationOutdoor.Builder(this);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Matches any WeatherStationOutdoor and reads its values through accessors, so equality
        // does not depend on both objects sharing this concrete class.
        if (o instanceof WeatherStationOutdoor) {
            WeatherStationOutdoor that = (WeatherStationOutdoor) o;
            // id and type skip the null test because build() guarantees both are set; every
            // optional field treats two nulls as equal and null versus a value as unequal, and
            // firmware compares as an int.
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
        // For each field in order, h$ is multiplied by 1000003 and then XORed with the field's
        // hash, beginning from 1, so the first step gives 1000003 before id is mixed in. Nulls add
        // 0 and firmware adds its own int value, so objects that are equal under equals get the
        // same result.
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
        // Prints every value in declaration order under its Java name; an absent optional value
        // appears as "null".
        return "WeatherStationOutdoor{"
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
     * Mutable holder filled by chained setters that return this builder; all fields start as null,
     * which build() reads as "not set" for the required ones.
     */
    public static final class Builder extends WeatherStationOutdoor.Builder {
        private String id;
        private ModuleType type;
        private String name;
        /**
         * An Integer rather than int, so an unset firmware (null) differs from an explicit 0.
         */
        private Integer firmware;
        private Long lastMessageAt;
        private Integer rfStatus;
        private Integer battery;
        private EnumSet<DataType> dataTypes;
        private Long lastSeenAt;
        private Long lastSetup;
        private Boolean isReachable;
        private DashboardDataOutdoorModule dashboardData;
        public Builder() {
        }
        /**
         * Called by toBuilder() to copy each accessor value, boxing firmware, so a builder made
         * this way already passes build()'s required checks.
         */
        private Builder(WeatherStationOutdoor source) {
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
        public WeatherStationOutdoor.Builder id(String id) {
            // A null id throws a NullPointerException right here instead of being caught later by
            // build(); type(...) below does the same.
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }
        @Override
        public WeatherStationOutdoor.Builder type(ModuleType type) {
            if (type == null) {
                throw new NullPointerException("Null type");
            }
            this.type = type;
            return this;
        }
        @Override
        public WeatherStationOutdoor.Builder name(String name) {
            // Null is allowed and overwrites any name set earlier; the other optional setters also
            // take null this way.
            this.name = name;
            return this;
        }
        @Override
        public WeatherStationOutdoor.Builder firmware(int firmware) {
            // Boxes the int on store, so any value including 0 counts as set.
            this.firmware = firmware;
            return this;
        }
        @Override
        public WeatherStationOutdoor.Builder lastMessageAt(Long lastMessageAt) {
            this.lastMessageAt = lastMessageAt;
            return this;
        }
        @Override
        public WeatherStationOutdoor.Builder rfStatus(Integer rfStatus) {
            this.rfStatus = rfStatus;
            return this;
        }
        @Override
        public WeatherStationOutdoor.Builder battery(Integer battery) {
            this.battery = battery;
            return this;
        }
        @Override
        public WeatherStationOutdoor.Builder dataTypes(EnumSet<DataType> dataTypes) {
            this.dataTypes = dataTypes;
            return this;
        }
        @Override
        public WeatherStationOutdoor.Builder lastSeenAt(Long lastSeenAt) {
            this.lastSeenAt = lastSeenAt;
            return this;
        }
        @Override
        public WeatherStationOutdoor.Builder lastSetup(Long lastSetup) {
            this.lastSetup = lastSetup;
            return this;
        }
        @Override
        public WeatherStationOutdoor.Builder isReachable(Boolean isReachable) {
            this.isReachable = isReachable;
            return this;
        }
        @Override
        public WeatherStationOutdoor.Builder dashboardData(DashboardDataOutdoorModule dashboardData) {
            this.dashboardData = dashboardData;
            return this;
        }
        @Override
        public WeatherStationOutdoor build() {
            // Builds a space-separated list of every missing required name before throwing, so one
            // exception names them all; with only id set the message is "Missing required
            // properties: type firmware".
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
            // firmware is unboxed to int here; the check above has already thrown if it was null,
            // so the unboxing cannot meet a null.
            return new AutoValue_WeatherStationOutdoor(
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
