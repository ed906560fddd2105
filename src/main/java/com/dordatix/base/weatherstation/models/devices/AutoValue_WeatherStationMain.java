/*
 * Holds one main weather station's data as an immutable value: eighteen final fields are set once
 * by a private constructor and exposed through accessors, most of them tied by MapperProperty to
 * keys such as "_id" and "modules". The only path to an instance is the nested Builder. It starts
 * either empty or, through toBuilder, from an existing WeatherStationMain, gathers values through
 * chained setters, and checks in build that id, type and isPublicDataOnly are present. Every other
 * property may stay null, and equals, hashCode and toString all treat null as an ordinary value
 * rather than an error.
 */
package com.dordatix.base.weatherstation.models.devices;

import com.dordatix.base.models.common.Place;
import com.dordatix.base.models.devices.DeviceType;
import com.dordatix.base.weatherstation.models.modules.WeatherStationModule;
import com.dordatix.base.weatherstation.models.weatherstation.DashboardDataMain;
import com.dordatix.base.weatherstation.models.weatherstation.DataType;
import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperProperty;

import java.util.EnumSet;

/**
 * Fields are never reassigned after construction, but the list, EnumSet and nested objects they
 * point to are the same references the builder held, not copies.
 */
final class AutoValue_WeatherStationMain extends WeatherStationMain {
    private final Boolean favorite;
    /**
     * id, type and isPublicDataOnly are never null in a built instance, because the builder
     * rejects null for them, so equals and hashCode call their methods without a null guard.
     */
    private final String id;
    private final Boolean isAirQualityAvailable;
    private final Boolean isPublicDataOnly;
    private final Boolean isReachable;
    private final Boolean isReadOnly;
    private final Long lastSetup;
    private final Long lastStatusStoreAt;
    private final String moduleName;
    private final Boolean newFeatureAvailable;
    private final Place place;
    private final Boolean publicStation;
    private final Long setupDate;
    private final String stationName;
    private final DeviceType type;
    private final ImmutableList<WeatherStationModule> weatherStationModules;
    /**
     * EnumSet is mutable and is shared with the builder and with any caller of dataTypes(), so
     * changing it through any of those references also changes what this instance reports and how
     * it compares and hashes.
     */
    private final EnumSet<DataType> dataTypes;
    private final DashboardDataMain dashboardData;

    @Override
    @MapperProperty("_id")
    public String id() {
        return this.id;
    }

    @Override
    @MapperProperty("type")
    public DeviceType type() {
        return this.type;
    }

    @Override
    @MapperProperty("favorite")
    public Boolean favorite() {
        return this.favorite;
    }

    @Override
    @MapperProperty("public_ext_data")
    public Boolean publicStation() {
        return this.publicStation;
    }

    /**
     * isPublicDataOnly is the only accessor here without a MapperProperty annotation, even though
     * it is one of the three required properties.
     */
    @Override
    public Boolean isPublicDataOnly() {
        return this.isPublicDataOnly;
    }

    @Override
    @MapperProperty("place")
    public Place place() {
        return this.place;
    }

    @Override
    @MapperProperty("new_feature_avail")
    public Boolean newFeatureAvailable() {
        return this.newFeatureAvailable;
    }

    @Override
    @MapperProperty("air_quality_available")
    public Boolean isAirQualityAvailable() {
        return this.isAirQualityAvailable;
    }

    @Override
    @MapperProperty("station_name")
    public String stationName() {
        return this.stationName;
    }

    @Override
    @MapperProperty("module_name")
    public String moduleName() {
        return this.moduleName;
    }

    @Override
    @MapperProperty("last_status_store")
    public Long lastStatusStoreAt() {
        return this.lastStatusStoreAt;
    }

    @Override
    @MapperProperty("modules")
    public ImmutableList<WeatherStationModule> weatherStationModules() {
        return this.weatherStationModules;
    }

    @Override
    @MapperProperty("data_type")
    public EnumSet<DataType> dataTypes() {
        return this.dataTypes;
    }

    @Override
    @MapperProperty("reachable")
    public Boolean isReachable() {
        return this.isReachable;
    }

    @Override
    @MapperProperty("last_setup")
    public Long lastSetup() {
        return this.lastSetup;
    }

    @Override
    @MapperProperty("date_setup")
    public Long setupDate() {
        return this.setupDate;
    }

    @Override
    @MapperProperty("read_only")
    public Boolean isReadOnly() {
        return this.isReadOnly;
    }

    @Override
    @MapperProperty("dashboard_data")
    public DashboardDataMain dashboardData() {
        return this.dashboardData;
    }

    @Override
    public String toString() {
        // Prints every field in constructor order as name=value, under the label
        // WeatherStationMain rather than this class's name; a null field prints as "null" through
        // string concatenation, and nested objects use their own toString.
        return "WeatherStationMain{id=" + this.id + ", " + "type=" + this.type + ", " + "favorite=" + this.favorite + ", " + "publicStation=" + this.publicStation + ", " + "isPublicDataOnly=" + this.isPublicDataOnly + ", " + "place=" + this.place + ", " + "newFeatureAvailable=" + this.newFeatureAvailable + ", " + "isAirQualityAvailable=" + this.isAirQualityAvailable + ", " + "stationName=" + this.stationName + ", " + "moduleName=" + this.moduleName + ", " + "lastStatusStoreAt=" + this.lastStatusStoreAt + ", " + "weatherStationModules=" + this.weatherStationModules + ", " + "dataTypes=" + this.dataTypes + ", " + "isReachable=" + this.isReachable + ", " + "lastSetup=" + this.lastSetup + ", " + "setupDate=" + this.setupDate + ", " + "isReadOnly=" + this.isReadOnly + ", " + "dashboardData=" + this.dashboardData + "}";
    }

    /**
     * Accepts any WeatherStationMain, not only this class, and reads the other side through its
     * accessors, so a different implementation holding the same values compares equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // A null argument fails instanceof and falls through to the final return false.
        if (o instanceof WeatherStationMain) {
            WeatherStationMain that = (WeatherStationMain) o;
            // Both required fields must match before anything else is checked; a mismatch in
            // either skips every other comparison and returns false.
            if (this.id.equals(that.id()) && this.type.equals(that.type())) {
                // Each optional field follows the same pattern: both null counts as a match, one
                // null counts as a mismatch, and otherwise the field's own equals decides. For
                // example, favorite null against Boolean.FALSE returns false here.
                if (this.favorite == null) {
                    if (that.favorite() != null) {
                        return false;
                    }
                } else if (!this.favorite.equals(that.favorite())) {
                    return false;
                }
                if (this.publicStation == null) {
                    if (that.publicStation() != null) {
                        return false;
                    }
                } else if (!this.publicStation.equals(that.publicStation())) {
                    return false;
                }
                // isPublicDataOnly is required, so it is compared directly, like id and type.
                if (!this.isPublicDataOnly.equals(that.isPublicDataOnly())) {
                    return false;
                }
                if (this.place == null) {
                    if (that.place() != null) {
                        return false;
                    }
                } else if (!this.place.equals(that.place())) {
                    return false;
                }
                if (this.newFeatureAvailable == null) {
                    if (that.newFeatureAvailable() != null) {
                        return false;
                    }
                } else if (!this.newFeatureAvailable.equals(that.newFeatureAvailable())) {
                    return false;
                }
                if (this.isAirQualityAvailable == null) {
                    if (that.isAirQualityAvailable() != null) {
                        return false;
                    }
                } else if (!this.isAirQualityAvailable.equals(that.isAirQualityAvailable())) {
                    return false;
                }
                if (this.stationName == null) {
                    if (that.stationName() != null) {
                        return false;
                    }
                } else if (!this.stationName.equals(that.stationName())) {
                    return false;
                }
                if (this.moduleName == null) {
                    if (that.moduleName() != null) {
                        return false;
                    }
                } else if (!this.moduleName.equals(that.moduleName())) {
                    return false;
                }
                if (this.lastStatusStoreAt == null) {
                    if (that.lastStatusStoreAt() != null) {
                        return false;
                    }
                } else if (!this.lastStatusStoreAt.equals(that.lastStatusStoreAt())) {
                    return false;
                }
                if (this.weatherStationModules == null) {
                    if (that.weatherStationModules() != null) {
                        return false;
                    }
                } else if (!this.weatherStationModules.equals(that.weatherStationModules())) {
                    return false;
                }
                if (this.dataTypes == null) {
                    if (that.dataTypes() != null) {
                        return false;
                    }
                } else if (!this.dataTypes.equals(that.dataTypes())) {
                    return false;
                }
                if (this.isReachable == null) {
                    if (that.isReachable() != null) {
                        return false;
                    }
                } else if (!this.isReachable.equals(that.isReachable())) {
                    return false;
                }
                if (this.lastSetup == null) {
                    if (that.lastSetup() != null) {
                        return false;
                    }
                } else if (!this.lastSetup.equals(that.lastSetup())) {
                    return false;
                }
                if (this.setupDate == null) {
                    if (that.setupDate() != null) {
                        return false;
                    }
                } else if (!this.setupDate.equals(that.setupDate())) {
                    return false;
                }
                if (this.isReadOnly == null) {
                    if (that.isReadOnly() != null) {
                        return false;
                    }
                } else if (!this.isReadOnly.equals(that.isReadOnly())) {
                    return false;
                }
                // The last field decides the result directly instead of falling through, so
                // reaching this point means every earlier field already matched.
                if (this.dashboardData == null) {
                    if (that.dashboardData() != null) {
                        return false;
                    }
                    return true;
                } else if (this.dashboardData.equals(that.dashboardData())) {
                    return true;
                } else {
                    return false;
                }
            }
            // Reached only when id or type differ.
            return false;
        }
        return false;
    }

    /**
     * Folds the fields in the same order that equals checks them, XOR-ing each field's hash into
     * the running value and multiplying by 1000003 before the next one. Any two instances that are
     * equal under equals therefore get the same result.
     */
    @Override
    public int hashCode() {
        int h;
        // Starts from 1 and folds in id and type without null checks because both are required;
        // int multiplication wraps silently on overflow, which only mixes the bits and never
        // throws.
        int result = ((((1 * 1000003) ^ this.id.hashCode()) * 1000003) ^ this.type.hashCode()) * 1000003;
        // A null optional field contributes 0. So favorite null, Boolean.TRUE (hash 1231) and
        // Boolean.FALSE (hash 1237) yield three different results when every other field is the
        // same, since XOR and multiplying by the odd 1000003 both keep distinct values distinct.
        if (this.favorite == null) {
            h = 0;
        } else {
            h = this.favorite.hashCode();
        }
        result = (result ^ h) * 1000003;
        if (this.publicStation == null) {
            h = 0;
        } else {
            h = this.publicStation.hashCode();
        }
        // isPublicDataOnly is folded in directly because build guarantees it is non-null.
        result = (((result ^ h) * 1000003) ^ this.isPublicDataOnly.hashCode()) * 1000003;
        h = this.place == null ? 0 : this.place.hashCode();
        result = (result ^ h) * 1000003;
        if (this.newFeatureAvailable == null) {
            h = 0;
        } else {
            h = this.newFeatureAvailable.hashCode();
        }
        result = (result ^ h) * 1000003;
        if (this.isAirQualityAvailable == null) {
            h = 0;
        } else {
            h = this.isAirQualityAvailable.hashCode();
        }
        result = (result ^ h) * 1000003;
        if (this.stationName == null) {
            h = 0;
        } else {
            h = this.stationName.hashCode();
        }
        result = (result ^ h) * 1000003;
        if (this.moduleName == null) {
            h = 0;
        } else {
            h = this.moduleName.hashCode();
        }
        result = (result ^ h) * 1000003;
        if (this.lastStatusStoreAt == null) {
            h = 0;
        } else {
            h = this.lastStatusStoreAt.hashCode();
        }
        result = (result ^ h) * 1000003;
        if (this.weatherStationModules == null) {
            h = 0;
        } else {
            h = this.weatherStationModules.hashCode();
        }
        result = (result ^ h) * 1000003;
        if (this.dataTypes == null) {
            h = 0;
        } else {
            h = this.dataTypes.hashCode();
        }
        result = (result ^ h) * 1000003;
        if (this.isReachable == null) {
            h = 0;
        } else {
            h = this.isReachable.hashCode();
        }
        result = (result ^ h) * 1000003;
        if (this.lastSetup == null) {
            h = 0;
        } else {
            h = this.lastSetup.hashCode();
        }
        result = (result ^ h) * 1000003;
        if (this.setupDate == null) {
            h = 0;
        } else {
            h = this.setupDate.hashCode();
        }
        result = (result ^ h) * 1000003;
        if (this.isReadOnly == null) {
            h = 0;
        } else {
            h = this.isReadOnly.hashCode();
        }
        result = (result ^ h) * 1000003;
        // The last field is XOR-ed in without a trailing multiply.
        h = 0;
        if (this.dashboardData != null) {
            h = this.dashboardData.hashCode();
        }
        return result ^ h;
    }

    /**
     * Stores each argument as given, with no checks of its own; it is called only from
     * Builder.build after the required-property check. Several neighbouring parameters share a
     * type (Boolean, Long, String), so a reordering here that build does not match would still
     * compile and silently swap values.
     */
    private AutoValue_WeatherStationMain(String id, DeviceType type, Boolean favorite, Boolean publicStation, Boolean isPublicDataOnly, Place place, Boolean newFeatureAvailable, Boolean isAirQualityAvailable, String stationName, String moduleName, Long lastStatusStoreAt, ImmutableList<WeatherStationModule> weatherStationModules, EnumSet<DataType> dataTypes, Boolean isReachable, Long lastSetup, Long setupDate, Boolean isReadOnly, DashboardDataMain dashboardData) {
        this.id = id;
        this.type = type;
        this.favorite = favorite;
        this.publicStation = publicStation;
        this.isPublicDataOnly = isPublicDataOnly;
        this.place = place;
        this.newFeatureAvailable = newFeatureAvailable;
        this.isAirQualityAvailable = isAirQualityAvailable;
        this.stationName = stationName;
        this.moduleName = moduleName;
        this.lastStatusStoreAt = lastStatusStoreAt;
        this.weatherStationModules = weatherStationModules;
        this.dataTypes = dataTypes;
        this.isReachable = isReachable;
        this.lastSetup = lastSetup;
        this.setupDate = setupDate;
        this.isReadOnly = isReadOnly;
        this.dashboardData = dashboardData;
    }

    /**
     * Returns a new builder pre-filled with this instance's values; setters on it leave this
     * instance unchanged, though the list, EnumSet and nested objects are still shared.
     */
    @Override
    public WeatherStationMain.Builder toBuilder() {
        return new AutoValue_WeatherStationMain.Builder(this);
    }

    /**
     * Holds values without validation until build, apart from the null checks in the three
     * required setters; build does not reset the fields, so repeated calls each produce a new
     * instance from the current values.
     */
    public static final class Builder extends WeatherStationMain.Builder {
        private String id;
        private DeviceType type;
        private Boolean favorite;
        private Boolean publicStation;
        private Boolean isPublicDataOnly;
        private Place place;
        private Boolean newFeatureAvailable;
        private Boolean isAirQualityAvailable;
        private String stationName;
        private String moduleName;
        private Long lastStatusStoreAt;
        private ImmutableList<WeatherStationModule> weatherStationModules;
        private EnumSet<DataType> dataTypes;
        private Boolean isReachable;
        private Long lastSetup;
        private Long setupDate;
        private Boolean isReadOnly;
        private DashboardDataMain dashboardData;

        /**
         * Leaves every field null, so id, type and isPublicDataOnly must each be set before build
         * can succeed.
         */
        public Builder() {
        }

        /**
         * Used by toBuilder to copy every property through the source's accessors; from an
         * instance of this class the required values arrive non-null, so build succeeds without
         * further setter calls.
         */
        private Builder(WeatherStationMain source) {
            this.id = source.id();
            this.type = source.type();
            this.favorite = source.favorite();
            this.publicStation = source.publicStation();
            this.isPublicDataOnly = source.isPublicDataOnly();
            this.place = source.place();
            this.newFeatureAvailable = source.newFeatureAvailable();
            this.isAirQualityAvailable = source.isAirQualityAvailable();
            this.stationName = source.stationName();
            this.moduleName = source.moduleName();
            this.lastStatusStoreAt = source.lastStatusStoreAt();
            this.weatherStationModules = source.weatherStationModules();
            this.dataTypes = source.dataTypes();
            this.isReachable = source.isReachable();
            this.lastSetup = source.lastSetup();
            this.setupDate = source.setupDate();
            this.isReadOnly = source.isReadOnly();
            this.dashboardData = source.dashboardData();
        }

        /**
         * Rejects null at once with NullPointerException, so a null id fails at the call site
         * instead of in build; the type and isPublicDataOnly setters apply the same rule.
         */
        @Override
        public WeatherStationMain.Builder id(String id) {
            if (id == null) {
                throw new NullPointerException("Null id");
            }
            this.id = id;
            return this;
        }

        @Override
        public WeatherStationMain.Builder type(DeviceType type) {
            if (type == null) {
                throw new NullPointerException("Null type");
            }
            this.type = type;
            return this;
        }

        /**
         * Optional setters accept null, which clears a value copied in by toBuilder.
         */
        @Override
        public WeatherStationMain.Builder favorite(Boolean favorite) {
            this.favorite = favorite;
            return this;
        }

        @Override
        public WeatherStationMain.Builder publicStation(Boolean publicStation) {
            this.publicStation = publicStation;
            return this;
        }

        @Override
        public WeatherStationMain.Builder isPublicDataOnly(Boolean isPublicDataOnly) {
            if (isPublicDataOnly == null) {
                throw new NullPointerException("Null isPublicDataOnly");
            }
            this.isPublicDataOnly = isPublicDataOnly;
            return this;
        }

        @Override
        public WeatherStationMain.Builder place(Place place) {
            this.place = place;
            return this;
        }

        @Override
        public WeatherStationMain.Builder newFeatureAvailable(Boolean newFeatureAvailable) {
            this.newFeatureAvailable = newFeatureAvailable;
            return this;
        }

        @Override
        public WeatherStationMain.Builder isAirQualityAvailable(Boolean isAirQualityAvailable) {
            this.isAirQualityAvailable = isAirQualityAvailable;
            return this;
        }

        @Override
        public WeatherStationMain.Builder stationName(String stationName) {
            this.stationName = stationName;
            return this;
        }

        @Override
        public WeatherStationMain.Builder moduleName(String moduleName) {
            this.moduleName = moduleName;
            return this;
        }

        @Override
        public WeatherStationMain.Builder lastStatusStoreAt(Long lastStatusStoreAt) {
            this.lastStatusStoreAt = lastStatusStoreAt;
            return this;
        }

        @Override
        public WeatherStationMain.Builder weatherStationModules(ImmutableList<WeatherStationModule> weatherStationModules) {
            this.weatherStationModules = weatherStationModules;
            return this;
        }

        @Override
        public WeatherStationMain.Builder dataTypes(EnumSet<DataType> dataTypes) {
            this.dataTypes = dataTypes;
            return this;
        }

        @Override
        public WeatherStationMain.Builder isReachable(Boolean isReachable) {
            this.isReachable = isReachable;
            return this;
        }

        @Override
        public WeatherStationMain.Builder lastSetup(Long lastSetup) {
            this.lastSetup = lastSetup;
            return this;
        }

        @Override
        public WeatherStationMain.Builder setupDate(Long setupDate) {
            this.setupDate = setupDate;
            return this;
        }

        @Override
        public WeatherStationMain.Builder isReadOnly(Boolean isReadOnly) {
            this.isReadOnly = isReadOnly;
            return this;
        }

        @Override
        public WeatherStationMain.Builder dashboardData(DashboardDataMain dashboardData) {
            this.dashboardData = dashboardData;
            return this;
        }

        /**
         * Gathers the names of every missing required property before failing, so a single
         * exception reports all gaps. With id and isPublicDataOnly unset, the message reads
         * "Missing required properties: id isPublicDataOnly".
         */
        @Override
        public WeatherStationMain build() {
            String missing = "";
            if (this.id == null) {
                // Each name is appended with a leading space, which separates the names from the
                // colon and from each other in the message.
                missing = " id";
            }
            if (this.type == null) {
                missing = missing + " type";
            }
            if (this.isPublicDataOnly == null) {
                missing = missing + " isPublicDataOnly";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // Arguments must stay in the constructor's parameter order, since several adjacent
            // ones share a type and a swap would compile unnoticed.
            return new AutoValue_WeatherStationMain(this.id, this.type, this.favorite, this.publicStation, this.isPublicDataOnly, this.place, this.newFeatureAvailable, this.isAirQualityAvailable, this.stationName, this.moduleName, this.lastStatusStoreAt, this.weatherStationModules, this.dataTypes, this.isReachable, this.lastSetup, this.setupDate, this.isReadOnly, this.dashboardData);
        }
    }
}
