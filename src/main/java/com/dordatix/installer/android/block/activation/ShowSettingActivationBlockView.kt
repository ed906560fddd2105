/*
 * View contract for the settings activation screen: it receives the activation type and the
 * block's callback.
 */
package com.dordatix.installer.android.block.activation

import app.callbacks.MultiCallback
import com.dordatix.installer.base.ui.BlockView

interface ShowSettingActivationBlockView : BlockView {
    fun showActivation(activationType: ActivationType)
    fun setSettingsCallback(listener: MultiCallback)
}
