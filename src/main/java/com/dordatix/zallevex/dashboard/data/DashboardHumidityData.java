package com.dordatix.zallevex.dashboard.data;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dordatix.zallevex.R;

/**
 * Object corresponding to the data of an air module for the dashboard.
 */
@SuppressWarnings("WeakerAccess")
public final class DashboardHumidityData extends DashboardData {

    public DashboardHumidityData(@NonNull final Context context,
                                 final float value) {
        // unavailable is derived from the -1 marker, so callers pass -1.0 for a missing humidity.
        super(context, value, value == -1.0F, R.string.__HUMIDITY, R.drawable.ic_module_humidity, UNIT_HUMIDITY);

        // Setup the value text (-1 means the value is missing)
        if (value == -1.0F) {
            this.valueText = "-";
        } else {
            // Rounded to a whole percent, for example 45.5 gives "46".
            this.valueText = String.valueOf(Math.round(value));
        }
    }

}
