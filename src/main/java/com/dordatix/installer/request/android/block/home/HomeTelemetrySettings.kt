/*
 * Carries whether telemetry is enabled; it is disabled when omitted.
 */
package com.dordatix.installer.request.android.block.home

data class HomeTelemetrySettings(
        val enabled: Boolean = false
)
