/*
 * Grades temperature for the Baby profile and inherits air, humidity and noise handling from
 * DefaultDashboardDataStrategy. The reading is first converted for display when the unit is
 * Imperial and wrapped in a DashboardTemperatureData. Colour, status text and drawable are then
 * chosen from bands that are always tested against the original Celsius input, whatever unit is
 * shown.
 */
package com.dordatix.zallevex.dashboard.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dordatix.base.model.user.Unit;
import com.dordatix.zallevex.R;

/**
 * Strategy for the dashboard for the Baby profile.
 */
class BabyDashboardDataStrategy extends DefaultDashboardDataStrategy {


    /**
     * Final, so the Baby temperature bands cannot be overridden further.
     */
    @NonNull
    @Override
    public final DashboardTemperatureData createTemperatureData(@NonNull final Context context, final float temperature, @NonNull final Unit unit) {

        // The shown value and unit id are worked out first because DashboardTemperatureData takes
        // both at construction and formats its value text from them.
        final float displayedTemperature;
        final int unitId;

        // For 23 °C with Imperial, 23 * 9 / 5 + 32 gives 73.4 °F. The missing marker is passed
        // through unconverted because converting it would give about 32, and
        // DashboardTemperatureData would no longer see it as missing.
        if (Unit.Imperial.equals(unit)) {
            // Imperial unit : display the temperature in F°
            displayedTemperature = temperature == Float.MIN_VALUE ? temperature : (temperature * 9 / 5f) + 32;
            unitId = DashboardData.UNIT_FAHRENHEIT;
        } else {
            // Other units : display the temperature in C°
            displayedTemperature = temperature;
            unitId = DashboardData.UNIT_CELSIUS;
        }

        final DashboardTemperatureData data = new DashboardTemperatureData(context, displayedTemperature, unitId);

        // Setup the description (Float.MIN_VALUE means the value is missing)
        if (temperature == Float.MIN_VALUE) {
            // This test uses the raw input, so a missing reading is still caught after the
            // Imperial branch.
            data.color = ContextCompat.getColor(context, R.color.criteria_unavailable);
            data.statusText = context.getString(R.string.__UNAVAILABLE);
        } else if (temperature < 15) {
            // Bands, lower bound inclusive: below 15 red, 15 to under 16 orange, 16 to under 17
            // yellow, 17 to under 18 green, 18 to under 22 blue, 22 to under 24 green, 24 to under
            // 26 yellow, 26 to under 29 orange, 29 and up red. For example, 23 °C shown as 73.4 °F
            // is green.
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
            // The green and blue bands reuse the air-quality status strings and set no drawable,
            // so drawableRes stays -1.
            data.color = ContextCompat.getColor(context, R.color.criteria_green);
            data.statusText = context.getString(R.string.__HC_AIR_QUALITY_1);
        } else if (temperature < 22) {
            data.color = ContextCompat.getColor(context, R.color.criteria_blue);
            data.statusText = context.getString(R.string.__HC_AIR_QUALITY_0);
        } else if (temperature < 24) {
            data.color = ContextCompat.getColor(context, R.color.criteria_green);
            data.statusText = context.getString(R.string.__HC_AIR_QUALITY_1);
        } else if (temperature < 26) {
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

}
