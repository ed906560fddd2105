/*
 * Shows the finished screen and then waits for the user. A retry request navigates back, and
 * dismissing the screen completes the block.
 */
package com.dordatix.installer.block.pelberio

import com.dordatix.installer.base.blocks.InteractorBlock

class PelbeRioFinished : InteractorBlock<PelbeRioBlockView>() {

    override val blockViewClass: Class<PelbeRioBlockView> = PelbeRioBlockView::class.java

    override fun execute() {
        super.execute()

        blockView.showFinished()
        blockView.registerInstallListener(object : PelbeRioListener {

            override fun onRetryRequested() {
                navigateBack()
            }

            override fun onDismissed() {
                done()
            }
        })
    }
}
