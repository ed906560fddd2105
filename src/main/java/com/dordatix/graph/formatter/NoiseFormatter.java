/*
 * Labels graph values with the decibel unit string and keeps the base class's unchanged values,
 * prefix and suffix.
 */
package com.dordatix.graph.formatter;

import android.content.Context;

import com.dordatix.zallevex.R;

public class NoiseFormatter extends GraphFormatter {
    public NoiseFormatter(Context context) {
        super(context);
    }

    @Override
    public final String getUnit() {
        return context.getString(R.string.GRP_UNIT_DB);
    }
}
