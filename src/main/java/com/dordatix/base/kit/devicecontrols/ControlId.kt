package com.dordatix.base.kit.devicecontrols

/**
 * What a device control stands for; its JSON form (through [ControlFactory]'s Gson) is the
 * control id given to the system.
 */
data class ControlId(
    val homeId: String,
    val deviceId: String,
)
