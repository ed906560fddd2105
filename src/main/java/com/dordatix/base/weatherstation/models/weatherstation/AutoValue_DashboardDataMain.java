/*
 * Holds one fixed set of readings (timestamps, temperature with its minimum, maximum and trend,
 * humidity, CO2, noise, pressure with its trend, and absolute pressure) behind the accessors this
 * class overrides. Values enter only through the nested Builder: callers set slots on a mutable
 * builder, then build() passes them all to the private constructor in one fixed order. equals and
 * hashCode both cover all thirteen fields, null included, so two instances built from the same
 * values compare equal and hash alike. toBuilder goes the other way, copying an instance into a
 * fresh builder so a changed copy can be made without touching the original.
 */
package com.dordatix.base.weatherstation.models.weatherstation;

import com.dordatix.utils.mapper.MapperProperty;

final class AutoValue_DashboardDataMain extends DashboardDataMain
{

    /**
     * Every field may hold null, because neither the constructor nor build() checks any value, so
     * callers of the accessors must be ready for null.
     */
    private final Long timestamp;
    private final Long minTemperatureAt;
    private final Float temperature;
    private final DataTrend temperatureTrend;
    private final Integer humidity;
    private final Float minTemperature;
    private final Long maxTemperatureAt;
    private final Float maxTemperature;
    private final Integer co2;
    private final Integer noise;
    private final Float pressure;
    private final DataTrend pressureTrend;
    private final Float absolutePressure;

    /**
     * The only caller is Builder.build(). Parameters are positional and several share a type
     * (three Long, five Float, three Integer, two DataTrend), so swapping two of them would still
     * compile and silently mix up readings.
     */
    private AutoValue_DashboardDataMain(
        Long timestamp,
        Long minTemperatureAt,
        Float temperature,
        DataTrend temperatureTrend,
        Integer humidity,
        Float minTemperature,
        Long maxTemperatureAt,
        Float maxTemperature,
        Integer co2,
        Integer noise,
        Float pressure,
        DataTrend pressureTrend,
        Float absolutePressure)
    {
        this.timestamp = timestamp;
        this.minTemperatureAt = minTemperatureAt;
        this.temperature = temperature;
        this.temperatureTrend = temperatureTrend;
        this.humidity = humidity;
        this.minTemperature = minTemperature;
        this.maxTemperatureAt = maxTemperatureAt;
        this.maxTemperature = maxTemperature;
        this.co2 = co2;
        this.noise = noise;
        this.pressure = pressure;
        this.pressureTrend = pressureTrend;
        this.absolutePressure = absolutePressure;
    }

    /**
     * Each accessor carries a MapperProperty key that can differ from its Java name and case, here
     * "time_utc" for timestamp() and later "Temperature" or "CO2". Renaming a method leaves its
     * key as it is, and editing a key string changes the name tied to that value.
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

    @MapperProperty("CO2")
    @Override
    public Integer co2()
    {
        return co2;
    }

    @MapperProperty("Noise")
    @Override
    public Integer noise()
    {
        return noise;
    }

    @MapperProperty("Pressure")
    @Override
    public Float pressure()
    {
        return pressure;
    }

    @MapperProperty("pressure_trend")
    @Override
    public DataTrend pressureTrend()
    {
        return pressureTrend;
    }

    @MapperProperty("AbsolutePressure")
    @Override
    public Float absolutePressure()
    {
        return absolutePressure;
    }

    @Override
    public String toString()
    {
        // The text starts with "DashboardDataMain{" rather than this class's own name, lists every
        // field in declaration order and prints null ones as "null".
        return "DashboardDataMain{"
            + "timestamp=" + timestamp + ", "
            + "minTemperatureAt=" + minTemperatureAt + ", "
            + "temperature=" + temperature + ", "
            + "temperatureTrend=" + temperatureTrend + ", "
            + "humidity=" + humidity + ", "
            + "minTemperature=" + minTemperature + ", "
            + "maxTemperatureAt=" + maxTemperatureAt + ", "
            + "maxTemperature=" + maxTemperature + ", "
            + "co2=" + co2 + ", "
            + "noise=" + noise + ", "
            + "pressure=" + pressure + ", "
            + "pressureTrend=" + pressureTrend + ", "
            + "absolutePressure=" + absolutePressure
            + "}";
    }

    @Override
    public boolean equals(Object o)
    {
        if (o == this) {
            return true;
        }
        // Accepts any DashboardDataMain, not only this class, and reads the other side through its
        // accessors, so another subclass holding the same values can compare equal.
        if (o instanceof DashboardDataMain) {
            DashboardDataMain that = (DashboardDataMain) o;
            // A field matches when both sides are null or when equals holds. For the Float fields,
            // Float.equals compares bit patterns, so NaN equals NaN while 0.0f and -0.0f differ.
            return ((this.timestamp == null) ? (that.timestamp() == null) : this.timestamp.equals(that.timestamp()))
                && ((this.minTemperatureAt == null) ? (that.minTemperatureAt() == null) : this.minTemperatureAt.equals(that.minTemperatureAt()))
                && ((this.temperature == null) ? (that.temperature() == null) : this.temperature.equals(that.temperature()))
                && ((this.temperatureTrend == null) ? (that.temperatureTrend() == null) : this.temperatureTrend.equals(that.temperatureTrend()))
                && ((this.humidity == null) ? (that.humidity() == null) : this.humidity.equals(that.humidity()))
                && ((this.minTemperature == null) ? (that.minTemperature() == null) : this.minTemperature.equals(that.minTemperature()))
                && ((this.maxTemperatureAt == null) ? (that.maxTemperatureAt() == null) : this.maxTemperatureAt.equals(that.maxTemperatureAt()))
                && ((this.maxTemperature == null) ? (that.maxTemperature() == null) : this.maxTemperature.equals(that.maxTemperature()))
                && ((this.co2 == null) ? (that.co2() == null) : this.co2.equals(that.co2()))
                && ((this.noise == null) ? (that.noise() == null) : this.noise.equals(that.noise()))
                && ((this.pressure == null) ? (that.pressure() == null) : this.pressure.equals(that.pressure()))
                && ((this.pressureTrend == null) ? (that.pressureTrend() == null) : this.pressureTrend.equals(that.pressureTrend()))
                && ((this.absolutePressure == null) ? (that.absolutePressure() == null) : this.absolutePressure.equals(that.absolutePressure()));
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Starts at 1 and, for each field in the same order as equals, multiplies by 1000003 and
        // then XORs in that field's hash, with null adding 0; int overflow just wraps. For a
        // timestamp of 5L the first step gives 1 * 1000003 = 1000003, then 1000003 ^ 5 = 1000006.
        // Reordering the steps changes the numbers but keeps them consistent with equals as long
        // as both use the same fields.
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
        h *= 1000003;
        h ^= (this.co2 == null) ? 0 : this.co2.hashCode();
        h *= 1000003;
        h ^= (this.noise == null) ? 0 : this.noise.hashCode();
        h *= 1000003;
        h ^= (this.pressure == null) ? 0 : this.pressure.hashCode();
        h *= 1000003;
        h ^= (this.pressureTrend == null) ? 0 : this.pressureTrend.hashCode();
        h *= 1000003;
        h ^= (this.absolutePressure == null) ? 0 : this.absolutePressure.hashCode();
        return h;
    }

    /**
     * Returns a new builder preloaded with this instance's values. Setters on it change only the
     * builder, so this instance stays as it was.
     */
    @Override
    public DashboardDataMain.Builder toBuilder()
    {
        return new Builder(this);
    }

    /**
     * A mutable, unsynchronized holder with one slot per field, each null until set.
     */
    public static final class Builder extends DashboardDataMain.Builder
    {
        private Long timestamp;
        private Long minTemperatureAt;
        private Float temperature;
        private DataTrend temperatureTrend;
        private Integer humidity;
        private Float minTemperature;
        private Long maxTemperatureAt;
        private Float maxTemperature;
        private Integer co2;
        private Integer noise;
        private Float pressure;
        private DataTrend pressureTrend;
        private Float absolutePressure;

        /**
         * Leaves every slot null, so calling build() right away yields an instance whose accessors
         * all return null.
         */
        public Builder()
        {
        }

        /**
         * Reads the source only through its accessors, so any DashboardDataMain can seed a
         * builder, not just this class.
         */
        private Builder(DashboardDataMain source)
        {
            this.timestamp = source.timestamp();
            this.minTemperatureAt = source.minTemperatureAt();
            this.temperature = source.temperature();
            this.temperatureTrend = source.temperatureTrend();
            this.humidity = source.humidity();
            this.minTemperature = source.minTemperature();
            this.maxTemperatureAt = source.maxTemperatureAt();
            this.maxTemperature = source.maxTemperature();
            this.co2 = source.co2();
            this.noise = source.noise();
            this.pressure = source.pressure();
            this.pressureTrend = source.pressureTrend();
            this.absolutePressure = source.absolutePressure();
        }

        /**
         * Each setter stores its argument, null included, overwrites any earlier value and returns
         * this builder so calls can be chained. Calling one twice keeps only the last value.
         */
        @Override
        public DashboardDataMain.Builder timestamp(Long timestamp)
        {
            this.timestamp = timestamp;
            return this;
        }

        @Override
        public DashboardDataMain.Builder minTemperatureAt(Long minTemperatureAt)
        {
            this.minTemperatureAt = minTemperatureAt;
            return this;
        }

        @Override
        public DashboardDataMain.Builder temperature(Float temperature)
        {
            this.temperature = temperature;
            return this;
        }

        @Override
        public DashboardDataMain.Builder temperatureTrend(DataTrend temperatureTrend)
        {
            this.temperatureTrend = temperatureTrend;
            return this;
        }

        @Override
        public DashboardDataMain.Builder humidity(Integer humidity)
        {
            this.humidity = humidity;
            return this;
        }

        @Override
        public DashboardDataMain.Builder minTemperature(Float minTemperature)
        {
            this.minTemperature = minTemperature;
            return this;
        }

        @Override
        public DashboardDataMain.Builder maxTemperatureAt(Long maxTemperatureAt)
        {
            this.maxTemperatureAt = maxTemperatureAt;
            return this;
        }

        @Override
        public DashboardDataMain.Builder maxTemperature(Float maxTemperature)
        {
            this.maxTemperature = maxTemperature;
            return this;
        }

        @Override
        public DashboardDataMain.Builder co2(Integer co2)
        {
            this.co2 = co2;
            return this;
        }

        @Override
        public DashboardDataMain.Builder noise(Integer noise)
        {
            this.noise = noise;
            return this;
        }

        @Override
        public DashboardDataMain.Builder pressure(Float pressure)
        {
            this.pressure = pressure;
            return this;
        }

        @Override
        public DashboardDataMain.Builder pressureTrend(DataTrend pressureTrend)
        {
            this.pressureTrend = pressureTrend;
            return this;
        }

        @Override
        public DashboardDataMain.Builder absolutePressure(Float absolutePressure)
        {
            this.absolutePressure = absolutePressure;
            return this;
        }

        /**
         * Checks nothing and may be called more than once. Each call returns a new instance
         * holding the builder's current values, so later setter calls on the builder do not reach
         * instances already built.
         */
        @Override
        public DashboardDataMain build()
        {
            // Arguments must follow the constructor's parameter order exactly, since the compiler
            // would not catch a swap among same-typed ones such as the five Float values.
            return new AutoValue_DashboardDataMain(
                this.timestamp,
                this.minTemperatureAt,
                this.temperature,
                this.temperatureTrend,
                this.humidity,
                this.minTemperature,
                this.maxTemperatureAt,
                this.maxTemperature,
                this.co2,
                this.noise,
                this.pressure,
                this.pressureTrend,
                this.absolutePressure);
        }
    }

}
