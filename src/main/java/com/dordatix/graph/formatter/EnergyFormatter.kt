/*
 * Gives energy graph values their unit label: getUnit returns the string resource GRP_UNIT_WH for
 * Metric, Imperial and any other Unit value alike, read from the context on each call.
 */
package com.dordatix.graph.formatter

import android.content.Context
import com.dordatix.base.model.user.Unit
import com.dordatix.zallevex.R

class EnergyFormatter(context: Context, private val unit: Unit) : GraphFormatter(context) {

    override fun getUnit(): String {
        return when (unit) {
            Unit.Metric -> {
                context.getString(R.string.GRP_UNIT_WH)
            }
            Unit.Imperial -> {
                context.getString(R.string.GRP_UNIT_WH)
            }
            else -> {
                context.getString(R.string.GRP_UNIT_WH)
            }
        }
    }
}
