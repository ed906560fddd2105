package com.dordatix.installer.android.block.pelberio

internal class DismissListener(
    val controller: AbstractPelbeRioController
) : AbstractPelbeRioView.Listener {

    /**
     * Does nothing while the controller has no pelbeRioListener set.
     */
    override fun onAction() {
        controller.pelbeRioListener?.onDismissed()
    }
}
