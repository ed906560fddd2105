/*
 * Holds one set of anemometer readings as an immutable value: nine nullable fields are set once in
 * a private constructor and read through accessors bound to input keys. Instances come from the
 * nested Builder, which starts either empty or as a copy made by toBuilder. equals, hashCode and
 * toString walk the same nine fields in the same order, so a new field must be added to each of
 * them and to the Builder.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.google.common.collect.ImmutableList;
import com.dordatix.utils.mapper.MapperProperty;

/**
 * Package-private and final, so code outside this package reaches it only through the
 * DashboardDataAnemometer type.
 */
final class AutoValue_DashboardDataAnemometer extends DashboardDataAnemometer {

    /**
     * No field is checked for null anywhere in this class, so every accessor may return null.
     */
    private final Long timestamp;
    private final Long maxWindStrengthAt;
    private final ImmutableList<WindHistoricItem> windHistoric;
    private final Integer gustStrength;
    private final Integer maxWindStrength;
    private final Integer windStrength;
    private final Integer gustAngle;
    private final Integer maxWindAngle;
    private final Integer windAngle;

    /**
     * Only Builder.build calls this, passing arguments by position, so this parameter order must
     * match the order used there.
     */
    private AutoValue_DashboardDataAnemometer(
            Long timestamp,
            Long maxWindStrengthAt,
            ImmutableList<WindHistoricItem> windHistoric,
            Integer gustStrength,
            Integer maxWindStrength,
            Integer windStrength,
            Integer gustAngle,
            Integer maxWindAngle,
            Integer windAngle) {
        this.timestamp = timestamp;
        this.maxWindStrengthAt = maxWindStrengthAt;
        this.windHistoric = windHistoric;
        this.gustStrength = gustStrength;
        this.maxWindStrength = maxWindStrength;
        this.windStrength = windStrength;
        this.gustAngle = gustAngle;
        this.maxWindAngle = maxWindAngle;
        this.windAngle = windAngle;
    }

    @MapperProperty("time_utc")
    @Override
    public Long timestamp() {
        return timestamp;
    }

    @MapperProperty("date_max_wind_str")
    @Override
    public Long maxWindStrengthAt() {
        return maxWindStrengthAt;
    }

    /**
     * Returns the exact list reference given to the builder. The list is not copied here, and
     * toBuilder hands the same list to the copy.
     */
    @MapperProperty("WindHistoric")
    @Override
    public ImmutableList<WindHistoricItem> windHistoric() {
        return windHistoric;
    }

    @MapperProperty("GustStrength")
    @Override
    public Integer gustStrength() {
        return gustStrength;
    }

    @MapperProperty("max_wind_str")
    @Override
    public Integer maxWindStrength() {
        return maxWindStrength;
    }

    @MapperProperty("WindStrength")
    @Override
    public Integer windStrength() {
        return windStrength;
    }

    @MapperProperty("GustAngle")
    @Override
    public Integer gustAngle() {
        return gustAngle;
    }

    @MapperProperty("max_wind_angle")
    @Override
    public Integer maxWindAngle() {
        return maxWindAngle;
    }

    @MapperProperty("WindAngle")
    @Override
    public Integer windAngle() {
        return windAngle;
    }

    @Override
    public String toString() {
        // Uses the abstract type's name and prints every field, with nulls shown as "null". For
        // example, a value with only windStrength 12 prints timestamp=null through to
        // windStrength=12 and the remaining fields as null.
        return "DashboardDataAnemometer{"
                + "timestamp=" + timestamp + ", "
                + "maxWindStrengthAt=" + maxWindStrengthAt + ", "
                + "windHistoric=" + windHistoric + ", "
                + "gustStrength=" + gustStrength + ", "
                + "maxWindStrength=" + maxWindStrength + ", "
                + "windStrength=" + windStrength + ", "
                + "gustAngle=" + gustAngle + ", "
                + "maxWindAngle=" + maxWindAngle + ", "
                + "windAngle=" + windAngle
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any DashboardDataAnemometer and reads it through its accessors, so another
        // implementation holding the same nine values compares equal.
        if (o instanceof DashboardDataAnemometer) {
            DashboardDataAnemometer that = (DashboardDataAnemometer) o;
            // For each field, two nulls match, a single null is a mismatch, and otherwise the
            // boxed equals decides; && stops at the first difference. Example: timestamp 100 vs
            // 100 passes, then maxWindStrengthAt null vs 5 makes the result false.
            return ((this.timestamp == null)
                    ? (that.timestamp() == null)
                    : this.timestamp.equals(that.timestamp()))
                    && ((this.maxWindStrengthAt == null)
                    ? (that.maxWindStrengthAt() == null)
                    : this.maxWindStrengthAt.equals(that.maxWindStrengthAt()))
                    && ((this.windHistoric == null)
                    ? (that.windHistoric() == null)
                    : this.windHistoric.equals(that.windHistoric()))
                    && ((this.gustStrength == null)
                    ? (that.gustStrength() == null)
                    : this.gustStrength.equals(that.gustStrength()))
                    && ((this.maxWindStrength == null)
                    ? (that.maxWindStrength() == null)
                    : this.maxWindStrength.equals(that.maxWindStrength()))
                    && ((this.windStrength == null)
                    ? (that.windStrength() == null)
                    : this.windStrength.equals(that.windStrength()))
                    && ((this.gustAngle == null)
                    ? (that.gustAngle() == null)
                    : this.gustAngle.equals(that.gustAngle()))
                    && ((this.maxWindAngle == null)
                    ? (that.maxWindAngle() == null)
                    : this.maxWindAngle.equals(that.maxWindAngle()))
                    && ((this.windAngle == null)
                    ? (that.windAngle() == null)
                    : this.windAngle.equals(that.windAngle()));
        }
        // Reached for null too, since instanceof is false for null.
        return false;
    }

    @Override
    public int hashCode() {
        // Multiply-then-XOR over the fields in declaration order; int overflow wraps silently and
        // a null field contributes 0. Example with only timestamp set to Long 7 (hashCode 7): h =
        // 1 * 1000003 = 1000003, XOR 7 gives 1000004, and each later step multiplies by 1000003
        // and XORs 0. Equal field values always give equal hashes.
        int h = 1;
        h *= 1000003;
        h ^= (timestamp == null) ? 0 : this.timestamp.hashCode();
        h *= 1000003;
        h ^= (maxWindStrengthAt == null) ? 0 : this.maxWindStrengthAt.hashCode();
        h *= 1000003;
        h ^= (windHistoric == null) ? 0 : this.windHistoric.hashCode();
        h *= 1000003;
        h ^= (gustStrength == null) ? 0 : this.gustStrength.hashCode();
        h *= 1000003;
        h ^= (maxWindStrength == null) ? 0 : this.maxWindStrength.hashCode();
        h *= 1000003;
        h ^= (windStrength == null) ? 0 : this.windStrength.hashCode();
        h *= 1000003;
        h ^= (gustAngle == null) ? 0 : this.gustAngle.hashCode();
        h *= 1000003;
        h ^= (maxWindAngle == null) ? 0 : this.maxWindAngle.hashCode();
        h *= 1000003;
        h ^= (windAngle == null) ? 0 : this.windAngle.hashCode();
        return h;
    }

    @Override
    public DashboardDataAnemometer.Builder toBuilder() {
        // Modifying the returned builder and calling build yields a new instance and leaves this
        // one unchanged.
        return new AutoValue_DashboardDataAnemometer.Builder(this);
    }

    /**
     * Mutable; each setter overwrites one field and returns the builder for chaining, so the last
     * call for a field wins.
     */
    public static final class Builder extends DashboardDataAnemometer.Builder {
        private Long timestamp;
        private Long maxWindStrengthAt;
        private ImmutableList<WindHistoricItem> windHistoric;
        private Integer gustStrength;
        private Integer maxWindStrength;
        private Integer windStrength;
        private Integer gustAngle;
        private Integer maxWindAngle;
        private Integer windAngle;

        /**
         * Leaves every field null, so build() with no setters gives an all-null value rather than
         * failing.
         */
        public Builder() {
        }

        private Builder(DashboardDataAnemometer source) {
            this.timestamp = source.timestamp();
            this.maxWindStrengthAt = source.maxWindStrengthAt();
            this.windHistoric = source.windHistoric();
            this.gustStrength = source.gustStrength();
            this.maxWindStrength = source.maxWindStrength();
            this.windStrength = source.windStrength();
            this.gustAngle = source.gustAngle();
            this.maxWindAngle = source.maxWindAngle();
            this.windAngle = source.windAngle();
        }

        @Override
        public DashboardDataAnemometer.Builder timestamp(Long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public DashboardDataAnemometer.Builder maxWindStrengthAt(Long maxWindStrengthAt) {
            this.maxWindStrengthAt = maxWindStrengthAt;
            return this;
        }

        @Override
        public DashboardDataAnemometer.Builder windHistoric(ImmutableList<WindHistoricItem> windHistoric) {
            this.windHistoric = windHistoric;
            return this;
        }

        @Override
        public DashboardDataAnemometer.Builder gustStrength(Integer gustStrength) {
            this.gustStrength = gustStrength;
            return this;
        }

        @Override
        public DashboardDataAnemometer.Builder maxWindStrength(Integer maxWindStrength) {
            this.maxWindStrength = maxWindStrength;
            return this;
        }

        @Override
        public DashboardDataAnemometer.Builder windStrength(Integer windStrength) {
            this.windStrength = windStrength;
            return this;
        }

        @Override
        public DashboardDataAnemometer.Builder gustAngle(Integer gustAngle) {
            this.gustAngle = gustAngle;
            return this;
        }

        @Override
        public DashboardDataAnemometer.Builder maxWindAngle(Integer maxWindAngle) {
            this.maxWindAngle = maxWindAngle;
            return this;
        }

        @Override
        public DashboardDataAnemometer.Builder windAngle(Integer windAngle) {
            this.windAngle = windAngle;
            return this;
        }

        /**
         * Nothing is required or validated, so build never fails for missing values; each call
         * creates a new instance, and the builder can be changed and built again.
         */
        @Override
        public DashboardDataAnemometer build() {
            // Several arguments share a type, so swapping two Integer lines here would still
            // compile and silently mix values such as gustAngle and windAngle.
            return new AutoValue_DashboardDataAnemometer(
                    this.timestamp,
                    this.maxWindStrengthAt,
                    this.windHistoric,
                    this.gustStrength,
                    this.maxWindStrength,
                    this.windStrength,
                    this.gustAngle,
                    this.maxWindAngle,
                    this.windAngle);
        }
    }

}
