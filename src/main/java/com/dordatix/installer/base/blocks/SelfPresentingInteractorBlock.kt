/*
 * Creates the view without showing it, so the subclass must call updateView itself.
 */
package com.dordatix.installer.base.blocks

import com.dordatix.installer.base.ui.BlockView

abstract class SelfPresentingInteractorBlock<T : BlockView> : InteractorBlock<T>() {
  override val isAutoShow: Boolean
    get() = false
}
