package com.dordatix.installer.block.pelberio

import com.dordatix.installer.base.ui.BlockView
import com.dordatix.installer.block.pelberio.error.PelbeRioError

interface PelbeRioBlockView : BlockView {

    /**
     * show the error step of the block.
     *
     * @param error the error information
     */
    open fun showError(error: PelbeRioError)

    open fun setProgress(duration: Int)

    /**
     * The default views show no progress until setProgress is called, so by default there is
     * nothing to hide.
     */
    open fun hideProgress() {
    }

    /**
     * The body is empty by default, so a view may ignore the count.
     */
    open fun setCount(duration: Int?) {

    }

    open fun showStep(step: PelbeRioStep)

    open fun showFinished()

    /**
     * The listener receives the retry and dismiss actions of the view.
     */
    open fun registerInstallListener(listener: PelbeRioListener)
}
