/*
 * Wraps a MenuView and is installed by MenuView as its adapter's listener.
 */
package com.dordatix.zallevex.menu

internal class MenuViewListenerBridge(@JvmField val menuView: MenuView) : MenuAdapter.Listener {
}
