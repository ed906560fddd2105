/*
 * Interactor block that shows the Bluetooth activation explanation and waits for the user; the
 * view's back action navigates back and its next action completes the block.
 */
package com.dordatix.installer.android.block.activation

import com.dordatix.installer.base.blocks.InteractorBlock

internal class ExplainActivation internal constructor(
) : InteractorBlock<ExplainActivationBlockView>() {

    /**
     * Fixed to Bluetooth; no constructor argument can change it.
     */
    private val activationType = ActivationType.Bluetooth

    override val blockViewClass: Class<ExplainActivationBlockView> get() {
        return ExplainActivationBlockView::class.java
    }

    override fun execute() {
        super.execute()
        // The callback is set before showActivation is called on the view.
        blockView.setCallback(object : ExplainActivationBlockView.Callback {
            override fun onBack() {
                navigateBack()
            }

            override fun onNext() {
                done()
            }
        })
        blockView.showActivation(activationType)
    }
}
