package com.dordatix.zallevex.menu

/**
 * Adapter listener bound to the single MenuView that creates it.
 */
internal class MenuViewListenerBridge(private val menuView: MenuView) : MenuAdapter.Listener {
}
