/*
 * Immutable value holder for a rain gauge module: twelve final fields are filled once by the
 * private constructor, read through annotated accessors, and compared, hashed and printed field by
 * field. Instances come only from the nested Builder, whose build() refuses to create one until
 * id, type and firmware are set. toBuilder() goes the other way and loads every field of an
 * existing instance into a fresh Builder. The Builder keeps firmware as a nullable Integer so an
 * unset value can be told apart from zero, while the built object stores a plain int. id and type
 * are never null in a built instance, and equals and hashCode rely on that.
 */
package com.dordatix.base.weatherstation.models.modules;

import com.dordatix.base.models.modules.ModuleType;
import com.dordatix.base.weatherstation.models.weatherstation.DashboardDataRainGauge;
import com.dordatix.base.weatherstation.models.weatherstation.DataType;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.EnumSet;

/**
 * Concrete implementation of the abstract WeatherStationRainGauge; it supplies the storage behind
 * each abstract accessor.
 */
final class AutoValue_WeatherStationRainGauge
        extends WeatherStationRainGauge {

    private final String id;
    private final ModuleType type;
    private final String name;
    /**
     * A primitive, so it always has a value here; whether firmware was ever set is tracked only by
     * the Builder's Integer field.
     */
    private final int firmware;
    private final Long lastMessageAt;
    private final Integer rfStatus;
    private final Integer battery;
    /**
     * Holds the same EnumSet reference that was handed to the Builder, because the constructor
     * assigns it without copying, so changes made to that set elsewhere show through dataTypes().
     */
    private final EnumSet<DataType> dataTypes;
    private final Long lastSeenAt;
    private final Long lastSetup;
    private final Boolean isReachable;
    private final DashboardDataRainGauge dashboardData;

    /**
     * Stores values without checking them; build() is the only caller and has already made sure
     * id, type and firmware are present.
     */
    private AutoValue_WeatherStationRainGauge(String id, ModuleType type,
                                              String name, int firmware,
                                              Long lastMessageAt, Integer rfStatus,
                                              Integer battery,
                                              EnumSet<DataType> dataTypes,
                                              Long lastSeenAt, Long lastSetup,
                                              Boolean isReachable,
                                              DashboardDataRainGauge dashboardData) {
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

    @Override
    @MapperProperty("_id") public String id() {
        return id;
    }

    @Override
    @MapperProperty("type") public ModuleType type() {
        return type;
    }

    @Override
    @MapperProperty("module_name") public String name() {
        return name;
    }

    @Override
    @MapperProperty("firmware") public int firmware() {
        return firmware;
    }

    @Override
    @MapperProperty("last_message") public Long lastMessageAt() {
        return lastMessageAt;
    }

    @Override
    @MapperProperty("rf_status") public Integer rfStatus() {
        return rfStatus;
    }

    @Override
    @MapperProperty("battery_vp") public Integer battery() {
        return battery;
    }

    @Override
    @MapperProperty("data_type") public EnumSet<DataType> dataTypes() {
        return dataTypes;
    }

    @Override
    @MapperProperty("last_seen") public Long lastSeenAt() {
        return lastSeenAt;
    }

    @Override
    @MapperProperty("last_setup") public Long lastSetup() {
        return lastSetup;
    }

    @Override
    @MapperProperty("reachable")
    public Boolean isReachable() {
        return isReachable;
    }

    @Override
    @MapperProperty("dashboard_data")
    public DashboardDataRainGauge dashboardData() {
        return dashboardData;
    }

    @Override
    public String toString() {
        // Prints every field by name; a null field appears as "null" through string concatenation,
        // and dashboardData is rendered by its own toString().
        return "WeatherStationRainGauge{"
                + "id=" + id + ", "
                + "type=" + type + ", "
                + "name=" + name + ", "
                + "firmware=" + firmware + ", "
                + "lastMessageAt=" + lastMessageAt + ", "
                + "rfStatus=" + rfStatus + ", "
                + "battery=" + battery + ", "
                + "dataTypes=" + dataTypes + ", "
                + "lastSeenAt=" + lastSeenAt + ", "
                + "lastSetup=" + lastSetup + ", "
                + "isReachable=" + isReachable + ", "
                + "dashboardData=" + dashboardData
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any WeatherStationRainGauge, not only this class, and reads the other side
        // through its accessors, so a different implementation holding equal values also compares
        // equal.
        if (o instanceof WeatherStationRainGauge) {
            WeatherStationRainGauge that = (WeatherStationRainGauge) o;
            // id and type are dereferenced without a null check because build() never lets them be
            // null; every other reference field uses the null-safe form, in which two nulls count
            // as equal.
            return (this.id.equals(that.id()))
                    && (this.type.equals(that.type()))
                    && ((this.name == null) ? (that.name() == null)
                    : this.name.equals(that.name()))
                    && (this.firmware == that.firmware())
                    && ((this.lastMessageAt == null) ? (that.lastMessageAt()
                    == null) : this.lastMessageAt.equals(that.lastMessageAt()))
                    && ((this.rfStatus == null) ? (that.rfStatus() == null)
                    : this.rfStatus.equals(that.rfStatus()))
                    && ((this.battery == null) ? (that.battery() == null)
                    : this.battery.equals(that.battery()))
                    && ((this.dataTypes == null) ? (that.dataTypes() == null)
                    : this.dataTypes.equals(that.dataTypes()))
                    && ((this.lastSeenAt == null) ? (that.lastSeenAt() == null)
                    : this.lastSeenAt.equals(that.lastSeenAt()))
                    && ((this.lastSetup == null) ? (that.lastSetup() == null)
                    : this.lastSetup.equals(that.lastSetup()))
                    && ((this.isReachable == null) ? (that.isReachable()
                    == null) : this.isReachable.equals(that.isReachable()))
                    && ((this.dashboardData == null) ? (that.dashboardData()
                    == null) : this.dashboardData.equals(that.dashboardData()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals: multiply by 1000003, then XOR in the next
        // field's hash, with null counting as 0. Starting from 1, the first multiply gives
        // 1000003; later products overflow int and wrap, which does no harm to a hash.
        int h = 1;
        h *= 1000003;
        h ^= this.id.hashCode();
        h *= 1000003;
        h ^= this.type.hashCode();
        h *= 1000003;
        h ^= (this.name == null) ? 0 : this.name.hashCode();
        h *= 1000003;
        // firmware is XORed in as its raw int value; for example, firmware 3 flips the two lowest
        // bits of h.
        h ^= this.firmware;
        h *= 1000003;
        h ^= (this.lastMessageAt == null) ? 0
                : this.lastMessageAt.hashCode();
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
    public WeatherStationRainGauge.Builder toBuilder() {
        // Returns a new Builder preloaded from this instance; setting values on it leaves this
        // object unchanged.
        return new AutoValue_WeatherStationRainGauge.Builder(this);
    }

    /**
     * Mutable counterpart of the value class; each setter stores its argument and returns this, so
     * calls can be chained.
     */
    public static final class Builder extends WeatherStationRainGauge.Builder {
        private String id;
        private ModuleType type;
        private String name;
        /**
         * Integer rather than int so that build() can detect a firmware that was never set; an int
         * would default to 0 and hide that.
         */
        private Integer firmware;
        private Long lastMessageAt;
        private Integer rfStatus;
        private Integer battery;
        private EnumSet<DataType> dataTypes;
        private Long lastSeenAt;
        private Long lastSetup;
        private Boolean isReachable;
        private DashboardDataRainGauge dashboardData;
        /**
         * Its own body sets nothing, so every required value has to be supplied before build() is
         * called.
         */
        public Builder() {
        }
        private Builder(WeatherStationRainGauge source) {
            this.id = source.id();
            this.type = source.type();
            this.name = source.name();
            // Autoboxes the primitive firmware, so a builder made from an existing instance
            // already passes build()'s required-property check.
            this.firmware = source.firmware();
            this.lastMessageAt = source.lastMessageAt();
            this.rfStatus = source.rfStatus();
            this.battery = source.battery();
            // Copies the EnumSet reference, not its contents, so the builder and the source
            // instance share one set.
            this.dataTypes = source.dataTypes();
            this.lastSeenAt = source.lastSeenAt();
            this.lastSetup = source.lastSetup();
            this.isReachable = source.isReachable();
            this.dashboardData = source.dashboardData();
        }
        @Override
        public WeatherStationRainGauge.Builder id(String id) {
            // Rejects null at once, unlike the optional setters, so a required field cannot be
            // cleared after it has been set.
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }
        @Override
        public WeatherStationRainGauge.Builder type(ModuleType type) {
            if (type == null) {
                throw new NullPointerException("Null type");
            }
            this.type = type;
            return this;
        }
        @Override
        public WeatherStationRainGauge.Builder name(String name) {
            // Optional property: null is accepted and stored as is.
            this.name = name;
            return this;
        }
        @Override
        public WeatherStationRainGauge.Builder firmware(int firmware) {
            this.firmware = firmware;
            return this;
        }
        @Override
        public WeatherStationRainGauge.Builder lastMessageAt(Long lastMessageAt) {
            this.lastMessageAt = lastMessageAt;
            return this;
        }
        @Override
        public WeatherStationRainGauge.Builder rfStatus(Integer rfStatus) {
            this.rfStatus = rfStatus;
            return this;
        }
        @Override
        public WeatherStationRainGauge.Builder battery(Integer battery) {
            this.battery = battery;
            return this;
        }
        @Override
        public WeatherStationRainGauge.Builder dataTypes(EnumSet<DataType> dataTypes) {
            this.dataTypes = dataTypes;
            return this;
        }
        @Override
        public WeatherStationRainGauge.Builder lastSeenAt(Long lastSeenAt) {
            this.lastSeenAt = lastSeenAt;
            return this;
        }
        @Override
        public WeatherStationRainGauge.Builder lastSetup(Long lastSetup) {
            this.lastSetup = lastSetup;
            return this;
        }
        @Override
        public WeatherStationRainGauge.Builder isReachable(Boolean isReachable) {
            this.isReachable = isReachable;
            return this;
        }
        @Override
        public WeatherStationRainGauge.Builder dashboardData(DashboardDataRainGauge dashboardData) {
            this.dashboardData = dashboardData;
            return this;
        }
        @Override
        public WeatherStationRainGauge build() {
            // Collects the name of each unset required property so that a single exception reports
            // all of them; with id and firmware unset, the message is "Missing required
            // properties: id firmware".
            String missing = "";
            if (id == null) {
                missing += " id";
            }
            if (type == null) {
                missing += " type";
            }
            if (firmware == null) {
                missing += " firmware";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:"
                        + missing);
            }
            // firmware is unboxed here, which cannot throw because the check above has already
            // rejected a null value.
            WeatherStationRainGauge result = new AutoValue_WeatherStationRainGauge(this.id,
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
            return result;
        }
    }

}
