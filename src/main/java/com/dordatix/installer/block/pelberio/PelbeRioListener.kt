package com.dordatix.installer.block.pelberio

/**
 * Listener for button events in the product install view.
 */
interface PelbeRioListener {
    /**
     * In the install blocks, retry navigates back and dismiss completes the block.
     */
    fun onRetryRequested()

    fun onDismissed()
}
