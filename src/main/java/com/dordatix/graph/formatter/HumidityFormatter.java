/*
 * Labels graph values with the percent unit string and keeps the base class's unchanged values,
 * prefix and suffix.
 */
package com.dordatix.graph.formatter;

import android.content.Context;

import com.dordatix.zallevex.R;

public class HumidityFormatter extends GraphFormatter {
    public HumidityFormatter(Context context) {
        super(context);
    }

    @Override
    public final String getUnit() {
        return context.getString(R.string.GRP_UNIT_PERCENT);
    }
}
