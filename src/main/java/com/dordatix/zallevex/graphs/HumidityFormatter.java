/*
 * Humidity graph formatter that supplies the app's min and max legend strings as its prefix and
 * suffix, read through the context field the superclass keeps.
 */
package com.dordatix.zallevex.graphs;

import android.content.Context;

import com.dordatix.zallevex.R;

public class HumidityFormatter extends com.dordatix.graph.formatter.HumidityFormatter {

    public HumidityFormatter(Context context) {
        super(context);
    }

    @Override
    public final String getPrefix() {
        return context.getString(R.string.__HC_GRAPH_LEGEND_MIN);
    }

    @Override
    public final String getSuffix() {
        return context.getString(R.string.__HC_GRAPH_LEGEND_MAX);
    }
}
