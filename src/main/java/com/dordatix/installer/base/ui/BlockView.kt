/*
 * Views that BlockViewManager creates and shows for interactive blocks.
 */
package com.dordatix.installer.base.ui

interface BlockView {

  val isVisible: Boolean
}
