package com.dordatix.installer.android.block.activation

import com.dordatix.installer.base.ui.BlockView

/**
 * Implemented by the UI. The block drives it and gets user actions back through Callback.
 */
interface ExplainActivationBlockView : BlockView {
    fun showActivation(activationType: ActivationType)
    fun setCallback(callback: Callback)

    // Actions the view forwards to the block.
    interface Callback {
        fun onBack()
        fun onNext()
    }
}
