/*
 * Base FrameLayout for config rows that holds the RuntimeConfig they read and write; the property
 * and runtimeConfig() assign the same field.
 */
package com.dordatix.runtimeconfig.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.dordatix.runtimeconfig.RuntimeConfig

abstract class ConfigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    var runtimeConfig: RuntimeConfig? = null

    fun runtimeConfig(runtimeConfig: RuntimeConfig) {
        this.runtimeConfig = runtimeConfig
    }
}
