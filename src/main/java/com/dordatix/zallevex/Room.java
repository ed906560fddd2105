/*
 * Holds one ZalleVex's display values in final fields, and create builds them from the station's
 * dashboard data. When there is no dashboard data, or its timestamp is at least an hour older than
 * server time, create blanks all measures, reports an unknown health index and swaps in a
 * replacement advice string. Recent data with an unknown health index keeps its measures but still
 * gets the no-recent-data advice. Missing values become sentinels: Float.MIN_VALUE for temperature
 * and -1 for noise, CO2 and humidity. Age is computed in seconds against server time and stored in
 * whole minutes.
 */
package com.dordatix.zallevex;

import android.content.Context;

import com.dordatix.base.models.common.Place;
import com.dordatix.base.models.user.Unit;
import com.dordatix.base.models.user.User;
import com.dordatix.base.tools.TimeServer;
import com.dordatix.base.weatherstation.models.devices.ZalleVex;
import com.dordatix.base.weatherstation.models.zallevex.ZalleVexProfile;
import com.dordatix.base.weatherstation.models.weatherstation.DashboardDataZalleVex;
import com.dordatix.base.weatherstation.models.weatherstation.DataTrend;
import com.dordatix.base.weatherstation.models.weatherstation.HealthIdx;

import java.util.TimeZone;

/**
 * Display data of a single ZalleVex.
 */
public final class Room {
    public final String name;
    public final String deviceId;
    /**
     * Float.MIN_VALUE (the smallest positive float, not a negative number) when the reading is
     * missing or outdated.
     */
    public final float temperature;
    public final Unit unit;
    /**
     * The value -1 marks a missing or outdated reading; co2 and humidity use the same marker.
     */
    public final float noise;

    public final TimeZone timeZone;
    public final float co2;
    public final float humidity;

    public final String advice;

    public final ZalleVexProfile profile;


    public final HealthIdx healthIndex;
    /**
     * Age in minutes
     */
    public final int ageMinutes;
    /**
     * Either the station's last stored status time or, when that is absent, the server time at the
     * moment create ran.
     */
    public final long lastUpdate;

    public Room(String name, String deviceId, float temperature, Unit unit, float noise, float co2, float humidity, TimeZone timeZone, String advice, ZalleVexProfile profile, HealthIdx healthIndex, int ageMinutes, long lastUpdate) {
        this.name = name;
        this.deviceId = deviceId;
        this.temperature = temperature;
        this.unit = unit;
        this.noise = noise;
        this.co2 = co2;
        this.humidity = humidity;
        this.timeZone = timeZone;
        this.advice = advice;
        this.profile = profile;

        this.healthIndex = healthIndex;
        // An age of 0 is stored as 1, so data under a minute old, or data with no timestamp,
        // reports one minute. Other values, including negative ones, are kept as given.
        if (ageMinutes == 0) {
            this.ageMinutes = 1;
        } else {
            this.ageMinutes = ageMinutes;
        }
        this.lastUpdate = lastUpdate;
    }

    /**
     * Builds the room data from a ZalleVex, clearing the measures and replacing the advice
     * when there is no data or the data is outdated.
     */
    public static Room create(final Context context, final User user, final ZalleVex station, TimeServer timeServer) {
        DashboardDataZalleVex dashboardData;
        HealthIdx healthIndex;
        long age;
        ZalleVex zalleVex;

        dashboardData = station.dashboardData();
        // With no dashboard data, age stays 0, which the constructor turns into 1 minute, and the
        // advice becomes the first-install string.
        if (dashboardData == null) {
            dashboardData = DashboardDataZalleVex.builder()
                    .temperature(null)
                    .humidity(null)
                    .co2(null)
                    .noise(null)
                    .healthIndex(null)
                    .build();
            age = 0;
            healthIndex = HealthIdx.Unknown;
            zalleVex = station.toBuilder()
                    .advice(context.getString(R.string.__HC_FIRST_INSTALL_FAKE_ADVICE))
                    .build();

        } else {
            healthIndex = dashboardData.healthIndex();
            // A null health index is treated as Unknown, which later selects the no-recent-data
            // advice.
            if (healthIndex == null) healthIndex = HealthIdx.Unknown;

            Long timestamp = dashboardData.timestamp();
            age = 0;
            if (timestamp != null) {
                // Age is in seconds, the same unit the one-hour check below uses; for example a
                // timestamp 150 s before server time gives age 150.
                age = timeServer.getServerTime() - timestamp;
            }

            // data older than one hour
            if (timestamp != null && timestamp <= timeServer.getServerTime() - 60 * 60) {
                dashboardData = DashboardDataZalleVex.builder()
                        .temperature(null)
                        .humidity(null)
                        .co2(null)
                        .noise(null)
                        .healthIndex(null)
                        .build();
                healthIndex = HealthIdx.Unknown;
                zalleVex = station.toBuilder()
                        .advice(context.getString(R.string.__HC_DASHBOARD_ERROR_NO_RECENT_DATA))
                        .build();
            } else if (healthIndex == HealthIdx.Unknown) {
                zalleVex = station.toBuilder()
                        .advice(context.getString(R.string.__HC_DASHBOARD_ERROR_NO_RECENT_DATA))
                        .build();
            } else {
                zalleVex = station;
            }
        }

        DataTrend trend = dashboardData.temperatureTrend();
        if (trend != null) {
            switch (trend) {
                default:
                    break;
            }
        }

        Float temperature = dashboardData.temperature();
        if (temperature == null) {
            temperature = Float.MIN_VALUE;
        }

        Integer noise = dashboardData.noise();
        if (noise == null) noise = -1;

        Integer co2 = dashboardData.co2();
        if (co2 == null) co2 = -1;

        Integer humidity = dashboardData.humidity();
        if (humidity == null) humidity = -1;

        Place location = zalleVex.place();
        // Falls back to the device's default time zone when the station has no place.
        TimeZone timeZone = TimeZone.getDefault();


        if (location != null) {
            timeZone = location.timeZone();
        }

        Long lastUpdate = zalleVex.lastStatusStoreAt();
        if (lastUpdate == null) {
            lastUpdate = timeServer.getServerTime();
        }


        // Integer division truncates the age to whole minutes, so 150 seconds becomes 2 and 59
        // seconds becomes 0, which is then raised to 1. The unit comes from the user's
        // administrative settings, not from the station.
        return new Room(
                zalleVex.stationName(),
                zalleVex.id(),
                temperature,
                user.administrative().unit(),
                noise, co2, humidity,
                timeZone,
                zalleVex.advice(),
                zalleVex.profile(),
                healthIndex, (int) (age / 60), lastUpdate);
    }
}
