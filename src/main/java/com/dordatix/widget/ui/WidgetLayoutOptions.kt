/*
 * Holds optional widget layout settings; each field stays null unless given.
 */
package com.dordatix.widget.ui

import androidx.annotation.StringRes

data class WidgetLayoutOptions(
        @StringRes val nameResId:Int? = null,
        val xMinRatio: Float? = null,
        val yMinRatio: Float? = null,
        val resizeOnOrientationChange: Boolean? = null
)
