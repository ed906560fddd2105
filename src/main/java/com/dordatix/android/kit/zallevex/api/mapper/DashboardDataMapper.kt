/*
 * Turns a parsed dashboard_data object into DashboardDataZalleVex; DeviceMapper creates an
 * instance and registers its keys, such as time_utc and Temperature, on it.
 */
package com.dordatix.android.kit.zallevex.api.mapper

import com.dordatix.android.kit.zallevex.models.DashboardDataZalleVex
import com.dordatix.mapper.ObjectMapper

internal class DashboardDataMapper(clazz: Class<*>?) : ObjectMapper<Any, Any>(clazz as Class<Any>?) {

    /**
     * Returns a builder that onEndParse casts back to DashboardDataZalleVex.Builder.
     */
    public override fun onBeginParse(): Any = DashboardDataZalleVex.builder()

    override fun onEndParse(dashboardData: Any): DashboardDataZalleVex =
        (dashboardData as DashboardDataZalleVex.Builder).build()
}
