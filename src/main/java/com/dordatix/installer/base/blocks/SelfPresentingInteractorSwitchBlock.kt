/*
 * A switch block whose view is shown only when the subclass calls updateView.
 */
package com.dordatix.installer.base.blocks

import com.dordatix.installer.base.ui.BlockView

abstract class SelfPresentingInteractorSwitchBlock<T : BlockView, U> : InteractorSwitchBlock<T, U>() {
  override val isAutoShow: Boolean get() = false
}
