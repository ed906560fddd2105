/*
 * Base for switch blocks that show a view: evaluate fetches the BlockViewManager parameter,
 * creates the view and, unless isAutoShow is false, shows it with back enabled only when a label
 * is set. navigateBack cancels the block and sends the workflow context back to that label with a
 * back animation, and does nothing when there is no label.
 */
package com.dordatix.installer.base.blocks

import com.dordatix.installer.base.ui.BlockView
import com.dordatix.installer.base.ui.BlockViewManager
import com.dordatix.logger.Logger
import com.dordatix.workflow.BaseSwitchBlock
import com.dordatix.workflow.Block
import com.dordatix.workflow.context.BlockContext
import com.dordatix.workflow.labels.JumpBlock

abstract class InteractorSwitchBlock<T : BlockView, U> : BaseSwitchBlock<U>(), InteractorBlockInterface<T>, JumpBlock {
  @JvmField
  var label: String? = null

  /**
   * Public fields (lateinit): the blocks' Java listeners and runnables read them.
   */
  lateinit var blockViewManager: BlockViewManager
  lateinit var blockView: T

  protected open val isAutoShow = true

  init {
    addOutput(BlockViewManager.PARAMETER)
  }

  protected fun updateView() {
    blockViewManager.setBackEnabled(label != null)
    blockViewManager.showView(blockView)
  }

  override fun getLabel(): String? {
    return label
  }

  /**
   * Returns this block, so branch additions can be chained.
   */
  override fun addBranch(branch: U, block: Block): BaseSwitchBlock<U> {
    super.addBranch(branch, block)
    return this
  }

  override fun evaluate(context: BlockContext) {
    blockViewManager = getRequiredParameter(BlockViewManager.PARAMETER)
    blockView = blockViewManager.createView(blockViewClass, false)
    if (isAutoShow) {
      updateView()
    }
  }

  /**
   * Same as addBranch but returns nothing, for callers that do not chain.
   */
  fun addBranchChecked(branch: U, block: Block) {
    super.addBranch(branch, block)
  }

  fun navigateBack() {
    Logger.log("BACK", "Back pressed in block ${javaClass.simpleName}")
    val label = label
    if (label != null) {
      blockViewManager.setNextAnimation(BlockViewManager.Animation.BACK)
      cancel()
      context?.goTo(label, false)
    }
  }
}
