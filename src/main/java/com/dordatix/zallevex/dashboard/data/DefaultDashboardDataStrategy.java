/*
 * Turns raw readings for temperature, CO2, humidity and noise into display objects for the Default
 * profile and is the base that the Baby and Asthmatic strategies extend. Each method builds the
 * matching DashboardData subclass and then walks an if-else ladder from low to high values. That
 * ladder sets a colour, a status string and, for the yellow, orange and red bands only, a circle
 * drawable. A missing reading is marked by Float.MIN_VALUE for temperature and -1 for the others,
 * and gets the unavailable colour and text. Temperature and humidity are left non-final so the
 * profile subclasses can replace them, while air and noise are final.
 */
package com.dordatix.zallevex.dashboard.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dordatix.base.model.user.Unit;
import com.dordatix.zallevex.R;

/**
 * Strategy for the dashboard for the Default profile.
 */
class DefaultDashboardDataStrategy implements DashboardDataStrategy {


    /**
     * Overridden by the Baby strategy. Bands, lower bound inclusive: below 15 red, 15 to under 16
     * orange, 16 to under 17 yellow, 17 to under 18 green, 18 to under 23 blue, 23 to under 26
     * green, 26 to under 27 yellow, 27 to under 29 orange, 29 and up red. For example, 24 °C is
     * green whether it is shown as 24 or as 75.2 °F.
     */
    @NonNull
    @Override
    public DashboardTemperatureData createTemperatureData(@NonNull final Context context, final float temperature, @NonNull final Unit unit) {

        final float displayedTemperature;
        final int unitId;

        // Only the shown value depends on the unit. The marker skips conversion so
        // DashboardTemperatureData still treats it as missing and shows "-".
        if (Unit.Imperial.equals(unit)) {
            // Imperial unit : display the temperature in F°
            displayedTemperature = temperature == Float.MIN_VALUE ? temperature : (temperature * 9 / 5f) + 32;
            unitId = DashboardData.UNIT_FAHRENHEIT;
        } else {
            // Other units : display the temperature in C°
            displayedTemperature = temperature;
            unitId = DashboardData.UNIT_CELSIUS;
        }

        // The value text comes from the DashboardTemperatureData constructor, unlike air and
        // noise, where this class sets it.
        final DashboardTemperatureData data = new DashboardTemperatureData(context, displayedTemperature, unitId);

        // Setup the description (Float.MIN_VALUE means the value is missing)
        if (temperature == Float.MIN_VALUE) {
            // The sentinel test uses the unconverted input, so it still matches after the Imperial
            // branch.
            data.color = ContextCompat.getColor(context, R.color.criteria_unavailable);
            data.statusText = context.getString(R.string.__UNAVAILABLE);
        } else if (temperature < 15) {
            data.color = ContextCompat.getColor(context, R.color.criteria_red);
            data.statusText = context.getString(R.string.__HC_TEMP_0);
            data.drawableRes = R.drawable.circle_red_elevated;
        } else if (temperature < 16) {
            data.color = ContextCompat.getColor(context, R.color.criteria_orange);
            data.statusText = context.getString(R.string.__HC_TEMP_1);
            data.drawableRes = R.drawable.circle_orange_elevated;
        } else if (temperature < 17) {
            data.color = ContextCompat.getColor(context, R.color.criteria_yellow);
            data.statusText = context.getString(R.string.__HC_TEMP_2);
            data.drawableRes = R.drawable.circle_yellow_elevated;
        } else if (temperature < 18) {
            // Both green bands share the same status string and, like blue, leave drawableRes at
            // -1.
            data.color = ContextCompat.getColor(context, R.color.criteria_green);
            data.statusText = context.getString(R.string.__HC_TEMP_3);
        } else if (temperature < 23) {
            data.color = ContextCompat.getColor(context, R.color.criteria_blue);
            data.statusText = context.getString(R.string.__HC_TEMP_4);
        } else if (temperature < 26) {
            data.color = ContextCompat.getColor(context, R.color.criteria_green);
            data.statusText = context.getString(R.string.__HC_TEMP_3);
        } else if (temperature < 27) {
            data.color = ContextCompat.getColor(context, R.color.criteria_yellow);
            data.statusText = context.getString(R.string.__HC_TEMP_5);
            data.drawableRes = R.drawable.circle_yellow_elevated;
        } else if (temperature < 29) {
            data.color = ContextCompat.getColor(context, R.color.criteria_orange);
            data.statusText = context.getString(R.string.__HC_TEMP_6);
            data.drawableRes = R.drawable.circle_orange_elevated;
        } else {
            data.color = ContextCompat.getColor(context, R.color.criteria_red);
            data.statusText = context.getString(R.string.__HC_TEMP_7);
            data.drawableRes = R.drawable.circle_red_elevated;
        }
        return data;
    }

    /**
     * Bands, lower bound inclusive: below 900 blue, 900 to under 1150 green, 1150 to under 1400
     * yellow, 1400 to under 1600 orange, 1600 and up red. For example, 1200 is yellow with the
     * yellow circle.
     */
    @NonNull
    @Override
    public final DashboardAirData createAirData(@NonNull final Context context, final float co2) {

        // The data object
        final DashboardAirData data = new DashboardAirData(context, co2, co2 == -1.0F, R.string.__HC_AIR_QUALITY, R.drawable.ic_module_co2, DashboardData.UNIT_AIR);

        // Setup the data text (-1 means the value is missing)
        if (co2 == -1.0F) {
            data.valueText = "-";
        } else {
            // The text is rounded but the bands test the raw value, so 899.6 shows "900" yet is
            // still graded blue.
            data.valueText = String.valueOf(Math.round(co2));
        }

        // Setup the description
        if (co2 == -1.0F) {
            // Exactly -1 alone counts as missing. Other negative values grade as blue, and NaN
            // fails every test and ends in red.
            data.color = ContextCompat.getColor(context, R.color.criteria_unavailable);
            data.statusText = context.getString(R.string.__UNAVAILABLE);
        } else if (co2 < 900) {
            data.color = ContextCompat.getColor(context, R.color.criteria_blue);
            data.statusText = context.getString(R.string.__HC_AIR_QUALITY_0);
        } else if (co2 < 1150) {
            data.color = ContextCompat.getColor(context, R.color.criteria_green);
            data.statusText = context.getString(R.string.__HC_AIR_QUALITY_1);
        } else if (co2 < 1400) {
            data.color = ContextCompat.getColor(context, R.color.criteria_yellow);
            data.statusText = context.getString(R.string.__HC_AIR_QUALITY_2);
            data.drawableRes = R.drawable.circle_yellow_elevated;
        } else if (co2 < 1600) {
            data.color = ContextCompat.getColor(context, R.color.criteria_orange);
            data.statusText = context.getString(R.string.__HC_AIR_QUALITY_3);
            data.drawableRes = R.drawable.circle_orange_elevated;
        } else {
            data.color = ContextCompat.getColor(context, R.color.criteria_red);
            data.statusText = context.getString(R.string.__HC_AIR_QUALITY_4);
            data.drawableRes = R.drawable.circle_red_elevated;
        }

        return data;
    }

    /**
     * Overridden by the Asthmatic strategy. Bands, lower bound inclusive: below 15 red, 15 to
     * under 20 orange, 20 to under 30 yellow, 30 to under 40 green, 40 to under 50 blue, 50 to
     * under 60 green, 60 to under 70 yellow, 70 to under 80 orange, 80 and up red. For example, 45
     * is blue. The value text is set by the DashboardHumidityData constructor.
     */
    @NonNull
    @Override
    public DashboardHumidityData createHumidityData(@NonNull final Context context, final float humidity) {

        // The data object
        final DashboardHumidityData data = new DashboardHumidityData(context, humidity);

        // Setup the description (-1 means the value is missing)
        if (humidity == -1.0F) {
            data.color = ContextCompat.getColor(context, R.color.criteria_unavailable);
            data.statusText = context.getString(R.string.__UNAVAILABLE);
        } else if (humidity < 15) {
            data.color = ContextCompat.getColor(context, R.color.criteria_red);
            data.statusText = context.getString(R.string.__HC_HUMIDITY_0);
            data.drawableRes = R.drawable.circle_red_elevated;
        } else if (humidity < 20) {
            data.color = ContextCompat.getColor(context, R.color.criteria_orange);
            data.statusText = context.getString(R.string.__HC_HUMIDITY_1);
            data.drawableRes = R.drawable.circle_orange_elevated;
        } else if (humidity < 30) {
            data.color = ContextCompat.getColor(context, R.color.criteria_yellow);
            data.statusText = context.getString(R.string.__HC_HUMIDITY_2);
            data.drawableRes = R.drawable.circle_yellow_elevated;
        } else if (humidity < 40) {
            // The two green bands around the blue one share a status string and set no drawable.
            data.color = ContextCompat.getColor(context, R.color.criteria_green);
            data.statusText = context.getString(R.string.__HC_HUMIDITY_3);
        } else if (humidity < 50) {
            data.color = ContextCompat.getColor(context, R.color.criteria_blue);
            data.statusText = context.getString(R.string.__HC_HUMIDITY_4);
        } else if (humidity < 60) {
            data.color = ContextCompat.getColor(context, R.color.criteria_green);
            data.statusText = context.getString(R.string.__HC_HUMIDITY_3);
        } else if (humidity < 70) {
            data.color = ContextCompat.getColor(context, R.color.criteria_yellow);
            data.statusText = context.getString(R.string.__HC_HUMIDITY_5);
            data.drawableRes = R.drawable.circle_yellow_elevated;
        } else if (humidity < 80) {
            data.color = ContextCompat.getColor(context, R.color.criteria_orange);
            data.statusText = context.getString(R.string.__HC_HUMIDITY_6);
            data.drawableRes = R.drawable.circle_orange_elevated;
        } else {
            data.color = ContextCompat.getColor(context, R.color.criteria_red);
            data.statusText = context.getString(R.string.__HC_HUMIDITY_7);
            data.drawableRes = R.drawable.circle_red_elevated;
        }

        return data;
    }

    /**
     * Unlike the other ladders, these bounds are inclusive above: up to 50 blue, over 50 to 65
     * green, over 65 to 70 yellow, over 70 to 80 orange, over 80 red. For example, 65 is still
     * green.
     */
    @NonNull
    @Override
    public final DashboardNoiseData createNoiseData(@NonNull final Context context, final float soundPressure) {

        // The data object
        final DashboardNoiseData data = new DashboardNoiseData(context, soundPressure, soundPressure == -1.0F, R.string.__NOISE, R.drawable.ic_module_noise, DashboardData.UNIT_NOISE);

        // Setup the data text (-1 means the value is missing)
        if (soundPressure == -1.0F) {
            data.valueText = "-";
        } else {
            // Rounding hides the band edge: 50.4 shows "50" but is graded green, because the test
            // uses the raw value.
            data.valueText = String.valueOf(Math.round(soundPressure));
        }

        // Setup the description
        if (soundPressure == -1.0F) {
            data.color = ContextCompat.getColor(context, R.color.criteria_unavailable);
            data.statusText = context.getString(R.string.__UNAVAILABLE);
        } else if (soundPressure <= 50) {
            data.color = ContextCompat.getColor(context, R.color.criteria_blue);
            data.statusText = context.getString(R.string.__HC_NOISE_0);
        } else if (soundPressure <= 65) {
            data.color = ContextCompat.getColor(context, R.color.criteria_green);
            data.statusText = context.getString(R.string.__HC_NOISE_1);
        } else if (soundPressure <= 70) {
            data.color = ContextCompat.getColor(context, R.color.criteria_yellow);
            data.statusText = context.getString(R.string.__HC_NOISE_2);
            data.drawableRes = R.drawable.circle_yellow_elevated;
        } else if (soundPressure <= 80) {
            data.color = ContextCompat.getColor(context, R.color.criteria_orange);
            data.statusText = context.getString(R.string.__HC_NOISE_3);
            data.drawableRes = R.drawable.circle_orange_elevated;
        } else {
            // Any value above 80, and NaN, reaches this red branch.
            data.color = ContextCompat.getColor(context, R.color.criteria_red);
            data.statusText = context.getString(R.string.__HC_NOISE_4);
            data.drawableRes = R.drawable.circle_red_elevated;
        }

        return data;
    }

}
