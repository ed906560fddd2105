package com.dordatix.zallevex.dashboard.data;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dordatix.zallevex.R;

/**
 * Object corresponding to the data of an air module for the dashboard.
 */
@SuppressWarnings("WeakerAccess")
public final class DashboardTemperatureData extends DashboardData {

    public DashboardTemperatureData(@NonNull final Context context,
                                    final float value,
                                    final int unitId) {
        // Receives the value already converted to the display unit. Only an exact Float.MIN_VALUE
        // marks it unavailable.
        super(context, value, value == Float.MIN_VALUE, R.string.__TEMPERATURE, R.drawable.ic_module_temperature, unitId);

        // Setup the value text (Float.MIN_VALUE means the value is missing)
        if (value == Float.MIN_VALUE) {
            this.valueText = "-";
        } else {
            // Formats the converted value with the localized temperature_format pattern, using the
            // default locale.
            this.valueText = String.format(context.getString(R.string.temperature_format), this.value);
        }

    }

}
