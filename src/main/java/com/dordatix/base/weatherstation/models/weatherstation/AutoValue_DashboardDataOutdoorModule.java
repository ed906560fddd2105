/*
 * Holds one fixed set of eight readings: timestamps, temperature with its minimum, maximum and
 * trend, and humidity. These are the same first eight fields, keys and order as
 * AutoValue_DashboardDataMain, but without CO2, noise or pressure. Instances are made only through
 * the nested Builder, whose build() hands every slot to the private constructor, while toBuilder
 * copies an instance back into a fresh builder for making changed copies. equals and hashCode
 * cover all eight fields with null treated as a value, which keeps the two consistent.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_DashboardDataOutdoorModule extends DashboardDataOutdoorModule
{

    /**
     * No field is checked for null anywhere in this class, so any accessor may return null.
     */
    private final Long timestamp;
    private final Long minTemperatureAt;
    private final Float temperature;
    private final DataTrend temperatureTrend;
    private final Integer humidity;
    private final Float minTemperature;
    private final Long maxTemperatureAt;
    private final Float maxTemperature;

    /**
     * Parameters are positional, with three Long and three Float among them, so passing two of the
     * same type in the wrong order would still compile.
     */
    private AutoValue_DashboardDataOutdoorModule(
        Long timestamp,
        Long minTemperatureAt,
        Float temperature,
        DataTrend temperatureTrend,
        Integer humidity,
        Float minTemperature,
        Long maxTemperatureAt,
        Float maxTemperature)
    {
        this.timestamp = timestamp;
        this.minTemperatureAt = minTemperatureAt;
        this.temperature = temperature;
        this.temperatureTrend = temperatureTrend;
        this.humidity = humidity;
        this.minTemperature = minTemperature;
        this.maxTemperatureAt = maxTemperatureAt;
        this.maxTemperature = maxTemperature;
    }

    /**
     * Each accessor's annotation key is fixed apart from its method name: timestamp() is tied to
     * "time_utc", minTemperatureAt() to "date_min_temp", and so on down to "max_temp".
     */
    @MapperProperty("time_utc")
    @Override
    public Long timestamp()
    {
        return timestamp;
    }

    @MapperProperty("date_min_temp")
    @Override
    public Long minTemperatureAt()
    {
        return minTemperatureAt;
    }

    @MapperProperty("Temperature")
    @Override
    public Float temperature()
    {
        return temperature;
    }

    @MapperProperty("temp_trend")
    @Override
    public DataTrend temperatureTrend()
    {
        return temperatureTrend;
    }

    @MapperProperty("Humidity")
    @Override
    public Integer humidity()
    {
        return humidity;
    }

    @MapperProperty("min_temp")
    @Override
    public Float minTemperature()
    {
        return minTemperature;
    }

    @MapperProperty("date_max_temp")
    @Override
    public Long maxTemperatureAt()
    {
        return maxTemperatureAt;
    }

    @MapperProperty("max_temp")
    @Override
    public Float maxTemperature()
    {
        return maxTemperature;
    }

    @Override
    public String toString()
    {
        // Prints the abstract type's name, not this class's, with fields in declaration order and
        // null shown as "null".
        return "DashboardDataOutdoorModule{"
            + "timestamp=" + timestamp + ", "
            + "minTemperatureAt=" + minTemperatureAt + ", "
            + "temperature=" + temperature + ", "
            + "temperatureTrend=" + temperatureTrend + ", "
            + "humidity=" + humidity + ", "
            + "minTemperature=" + minTemperature + ", "
            + "maxTemperatureAt=" + maxTemperatureAt + ", "
            + "maxTemperature=" + maxTemperature
            + "}";
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) {
            return true;
        }
        // Any DashboardDataOutdoorModule counts and is read through its accessors, so a different
        // subclass holding equal values compares equal too.
        if (o instanceof DashboardDataOutdoorModule) {
            DashboardDataOutdoorModule that = (DashboardDataOutdoorModule) o;
            // Null matches only null. The Float fields use Float.equals, where NaN equals itself
            // and 0.0f differs from -0.0f.
            return ((this.timestamp == null) ? (that.timestamp() == null) : this.timestamp.equals(that.timestamp()))
                && ((this.minTemperatureAt == null) ? (that.minTemperatureAt() == null) : this.minTemperatureAt.equals(that.minTemperatureAt()))
                && ((this.temperature == null) ? (that.temperature() == null) : this.temperature.equals(that.temperature()))
                && ((this.temperatureTrend == null) ? (that.temperatureTrend() == null) : this.temperatureTrend.equals(that.temperatureTrend()))
                && ((this.humidity == null) ? (that.humidity() == null) : this.humidity.equals(that.humidity()))
                && ((this.minTemperature == null) ? (that.minTemperature() == null) : this.minTemperature.equals(that.minTemperature()))
                && ((this.maxTemperatureAt == null) ? (that.maxTemperatureAt() == null) : this.maxTemperatureAt.equals(that.maxTemperatureAt()))
                && ((this.maxTemperature == null) ? (that.maxTemperature() == null) : this.maxTemperature.equals(that.maxTemperature()));
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Same scheme as the main dashboard class over eight fields: multiply by 1000003, then XOR
        // in the next field's hash, or 0 for null, letting int overflow wrap. With every field
        // null the XORs add nothing, so the result is 1000003 raised to the eighth power, kept to
        // its low 32 bits.
        int h = 1;
        h *= 1000003;
        h ^= (this.timestamp == null) ? 0 : this.timestamp.hashCode();
        h *= 1000003;
        h ^= (this.minTemperatureAt == null) ? 0 : this.minTemperatureAt.hashCode();
        h *= 1000003;
        h ^= (this.temperature == null) ? 0 : this.temperature.hashCode();
        h *= 1000003;
        h ^= (this.temperatureTrend == null) ? 0 : this.temperatureTrend.hashCode();
        h *= 1000003;
        h ^= (this.humidity == null) ? 0 : this.humidity.hashCode();
        h *= 1000003;
        h ^= (this.minTemperature == null) ? 0 : this.minTemperature.hashCode();
        h *= 1000003;
        h ^= (this.maxTemperatureAt == null) ? 0 : this.maxTemperatureAt.hashCode();
        h *= 1000003;
        h ^= (this.maxTemperature == null) ? 0 : this.maxTemperature.hashCode();
        return h;
    }

    /**
     * The new builder starts from this instance's values, and changing it leaves this instance
     * untouched.
     */
    @Override
    public DashboardDataOutdoorModule.Builder toBuilder()
    {
        return new Builder(this);
    }

    /**
     * Mutable and unsynchronized; every slot starts null and is filled by the chained setters
     * below.
     */
    public static final class Builder extends DashboardDataOutdoorModule.Builder
    {
        private Long timestamp;
        private Long minTemperatureAt;
        private Float temperature;
        private DataTrend temperatureTrend;
        private Integer humidity;
        private Float minTemperature;
        private Long maxTemperatureAt;
        private Float maxTemperature;

        public Builder()
        {
        }

        /**
         * Copies through the source's accessors, so it accepts any DashboardDataOutdoorModule.
         */
        private Builder(DashboardDataOutdoorModule source)
        {
            this.timestamp = source.timestamp();
            this.minTemperatureAt = source.minTemperatureAt();
            this.temperature = source.temperature();
            this.temperatureTrend = source.temperatureTrend();
            this.humidity = source.humidity();
            this.minTemperature = source.minTemperature();
            this.maxTemperatureAt = source.maxTemperatureAt();
            this.maxTemperature = source.maxTemperature();
        }

        /**
         * Overwrites the slot, accepting null, and returns this builder for chaining; the other
         * setters work the same way.
         */
        @Override
        public DashboardDataOutdoorModule.Builder timestamp(Long timestamp)
        {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public DashboardDataOutdoorModule.Builder minTemperatureAt(Long minTemperatureAt)
        {
            this.minTemperatureAt = minTemperatureAt;
            return this;
        }

        @Override
        public DashboardDataOutdoorModule.Builder temperature(Float temperature)
        {
            this.temperature = temperature;
            return this;
        }

        @Override
        public DashboardDataOutdoorModule.Builder temperatureTrend(DataTrend temperatureTrend)
        {
            this.temperatureTrend = temperatureTrend;
            return this;
        }

        @Override
        public DashboardDataOutdoorModule.Builder humidity(Integer humidity)
        {
            this.humidity = humidity;
            return this;
        }

        @Override
        public DashboardDataOutdoorModule.Builder minTemperature(Float minTemperature)
        {
            this.minTemperature = minTemperature;
            return this;
        }

        @Override
        public DashboardDataOutdoorModule.Builder maxTemperatureAt(Long maxTemperatureAt)
        {
            this.maxTemperatureAt = maxTemperatureAt;
            return this;
        }

        @Override
        public DashboardDataOutdoorModule.Builder maxTemperature(Float maxTemperature)
        {
            this.maxTemperature = maxTemperature;
            return this;
        }

        /**
         * Does no validation, so an empty builder yields an all-null instance. Repeated calls give
         * separate instances, each fixed at the values current at that call.
         */
        @Override
        public DashboardDataOutdoorModule build()
        {
            // The argument order must match the constructor's parameters one for one.
            return new AutoValue_DashboardDataOutdoorModule(
                this.timestamp,
                this.minTemperatureAt,
                this.temperature,
                this.temperatureTrend,
                this.humidity,
                this.minTemperature,
                this.maxTemperatureAt,
                this.maxTemperature);
        }
    }

}
