/*
 * Wraps a MenuView that MenuView hands to its interactor through setView.
 */
package com.dordatix.zallevex.menu

internal class MenuViewHost(@JvmField val menuView: MenuView) {
}
