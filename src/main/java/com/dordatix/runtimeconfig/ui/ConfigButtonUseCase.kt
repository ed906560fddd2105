/*
 * Mutable tap state and hint toast, read and updated by ConfigButtonListener.
 */
package com.dordatix.runtimeconfig.ui

import android.widget.Toast

internal class ConfigButtonUseCase {
    var tapCount: Long = 0
    var lastTapTime: Long = 0
    var toast: Toast? = null
}
