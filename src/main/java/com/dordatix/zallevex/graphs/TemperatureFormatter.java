/*
 * Temperature graph formatter for a given unit that supplies the app's min and max legend strings
 * as prefix and suffix, read through the superclass's context.
 */
package com.dordatix.zallevex.graphs;

import android.content.Context;

import com.dordatix.base.model.user.Unit;
import com.dordatix.zallevex.R;

public class TemperatureFormatter extends com.dordatix.graph.formatter.TemperatureFormatter {

    public TemperatureFormatter(Context context, Unit unit) {
        super(context, unit);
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
