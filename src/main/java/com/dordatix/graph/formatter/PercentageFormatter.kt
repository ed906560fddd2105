/*
 * Labels graph values with a fixed percent sign, whatever the settings.
 */
package com.dordatix.graph.formatter

import android.content.Context

class PercentageFormatter(context: Context) : GraphFormatter(context) {
    override fun getUnit(): String {
        return "%";
    }
}
