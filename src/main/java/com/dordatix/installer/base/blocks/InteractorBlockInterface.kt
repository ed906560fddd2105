/*
 * Names the view class the BlockViewManager creates for an interactive block.
 */
package com.dordatix.installer.base.blocks

import com.dordatix.installer.base.ui.BlockView

interface InteractorBlockInterface<T : BlockView> {
  val blockViewClass: Class<T>
}
