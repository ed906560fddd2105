package com.dordatix.zallevex.dashboard.data;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dordatix.base.model.user.Unit;

/**
 * Interface to define the way to setup the data for the dashboard of the Home Coach.
 */
public interface DashboardDataStrategy {


    /**
     * Creates an object with data for the temperature of an air module.
     *
     * @param context     the context
     * @param temperature the temperature
     * @param unit        the unit of temperature (F° or C°)
     * @return an instance of {@link DashboardTemperatureData} filled with data
     */
    @NonNull
    public DashboardTemperatureData createTemperatureData(@NonNull final Context context, final float temperature, @NonNull final Unit unit);


    /**
     * Create an object with data for the air quality level of an air module.
     *
     * @param context the context
     * @param co2     the co2 value
     * @return an instance of {@link DashboardAirData} filled with data
     */
    @NonNull
    public DashboardAirData createAirData(@NonNull final Context context, final float co2);


    /**
     * Creates an object with data for the humidity of an air module.
     *
     * @param context  the context
     * @param humidity the humidity
     * @return an instance of {@link DashboardHumidityData} filled with data
     */
    @NonNull
    public DashboardHumidityData createHumidityData(@NonNull final Context context, final float humidity);


    /**
     * Creates an object with data for the noise of an air module.
     *
     * @param context     the context
     * @param soundPressure the noise
     * @return an instance of {@link DashboardNoiseData} filled with data
     */
    @NonNull
    public DashboardNoiseData createNoiseData(@NonNull final Context context, final float soundPressure);
}
