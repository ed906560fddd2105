package com.dordatix.base.kit.devicecontrols

import android.content.Context
import com.google.gson.Gson

/**
 * Provides the methods to handle the controls shown in the device control service from their controlId.
 */
class ControlFactory(
    /**
     * Context of the device control service.
     */
    @JvmField val context: Context
) {
    /**
     * The GSON converter object.
     */
    private val gson: Gson = Gson()

    /**
     * Parse the controlId as [ControlId].
     */
    fun parseControlId(controlIdJson: String): ControlId = gson.fromJson(controlIdJson, ControlId::class.java)
}
