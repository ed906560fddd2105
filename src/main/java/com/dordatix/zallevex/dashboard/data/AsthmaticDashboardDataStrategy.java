/*
 * Grades humidity for the Asthmatic profile and inherits temperature, air and noise handling from
 * DefaultDashboardDataStrategy unchanged. The humidity value is wrapped in a
 * DashboardHumidityData, which sets the title, unit and value text, and this method then picks a
 * colour, a status text and, for the outer bands, a circle drawable.
 */
package com.dordatix.zallevex.dashboard.data;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.dordatix.zallevex.R;

/**
 * Strategy for the dashboard for the Asthmatic profile.
 */
class AsthmaticDashboardDataStrategy extends DefaultDashboardDataStrategy {


    /**
     * Bands, lower bound inclusive: below 10 red, 10 to under 20 orange, 20 to under 25 yellow, 25
     * to under 30 green, 30 to under 45 blue, 45 to under 50 green, 50 to under 65 yellow, 65 to
     * under 80 orange, 80 and up red. For example, 27 lands in green. Declared final, so no
     * subclass can regrade it.
     */
    @NonNull
    @Override
    public final DashboardHumidityData createHumidityData(@NonNull final Context context, final float humidity) {

        // The data object
        final DashboardHumidityData data = new DashboardHumidityData(context, humidity);

        // Setup the description (-1 means the value is missing)
        if (humidity == -1.0F) {
            // Only exactly -1 counts as missing. Any other negative value falls in the red band
            // below 10, and NaN fails every comparison and reaches the last red branch.
            data.color = ContextCompat.getColor(context, R.color.criteria_unavailable);
            data.statusText = context.getString(R.string.__UNAVAILABLE);
        } else if (humidity < 10) {
            data.color = ContextCompat.getColor(context, R.color.criteria_red);
            data.statusText = context.getString(R.string.__HC_HUMIDITY_0);
            data.drawableRes = R.drawable.circle_red_elevated;
        } else if (humidity < 20) {
            data.color = ContextCompat.getColor(context, R.color.criteria_orange);
            data.statusText = context.getString(R.string.__HC_HUMIDITY_1);
            data.drawableRes = R.drawable.circle_orange_elevated;
        } else if (humidity < 25) {
            data.color = ContextCompat.getColor(context, R.color.criteria_yellow);
            data.statusText = context.getString(R.string.__HC_HUMIDITY_2);
            data.drawableRes = R.drawable.circle_yellow_elevated;
        } else if (humidity < 30) {
            // The green and blue bands reuse the air-quality status strings and set no drawable,
            // so drawableRes keeps the -1 given by the DashboardData constructor.
            data.color = ContextCompat.getColor(context, R.color.criteria_green);
            data.statusText = context.getString(R.string.__HC_AIR_QUALITY_1);
        } else if (humidity < 45) {
            data.color = ContextCompat.getColor(context, R.color.criteria_blue);
            data.statusText = context.getString(R.string.__HC_AIR_QUALITY_0);
        } else if (humidity < 50) {
            data.color = ContextCompat.getColor(context, R.color.criteria_green);
            data.statusText = context.getString(R.string.__HC_AIR_QUALITY_1);
        } else if (humidity < 65) {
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

}
