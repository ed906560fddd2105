/*
 * Describes one set of readings for a ZalleVex through abstract getters: temperature, pressure,
 * humidity, noise, CO2 and PM2.5 values, with a health index and a trend. Instances are made
 * through the nested Builder, which builder() creates. Its final build() makes sure a trend is
 * present before handing off to autoBuild().
 */
package com.dordatix.android.kit.zallevex.models;

import java.io.Serializable;

/**
 * Snapshot of the readings shown for a ZalleVex. Every property may be null.
 */
public abstract class DashboardDataZalleVex implements Serializable {

    public abstract Long getTimeUtc();

    public abstract Float getTemperature();

    public abstract Float getPressure();

    public abstract Integer getHumidity();

    public abstract Integer getNoise();

    public abstract Integer getCo2();

    public abstract Float getPm25();

    public abstract HealthIdx getHealthIdx();

    public abstract Long getLastTime();

    public abstract Long getSetupDate();

    public abstract DataTrend getTrend();

    public static abstract class Builder {
        public abstract Builder setTimeUtc(Long timeUtc);

        public abstract Builder setTemperature(Float temperature);

        public abstract Builder setPressure(Float pressure);

        public abstract Builder setHumidity(Integer humidity);

        public abstract Builder setNoise(Integer noise);

        public abstract Builder setCo2(Integer co2);

        public abstract Builder setPm25(Float pm25);

        public abstract Builder setHealthIdx(HealthIdx healthIdx);

        public abstract Builder setLastTime(Long lastTime);

        public abstract Builder setSetupDate(Long setupDate);

        public abstract Builder setDefaultTrend();

        public abstract DataTrend getTrend();

        /**
         * Builds without the trend fallback; call build() instead so an unset trend gets its
         * default.
         */
        public abstract DashboardDataZalleVex autoBuild();

        // Falls back to the default trend when none was set
        public final DashboardDataZalleVex build() {
            // Relies on the builder's getTrend returning null while no trend has been set, so a
            // trend set earlier is never replaced.
            if (this.getTrend() == null) {
                this.setDefaultTrend();
            }
            return this.autoBuild();
        }
    }

    public static Builder builder() {
        return new AutoValue_DashboardDataZalleVex.Builder();
    }
}
