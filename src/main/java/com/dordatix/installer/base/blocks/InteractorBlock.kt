/*
 * Base for workflow blocks that show a view: execute reads the BlockViewManager parameter, creates
 * a view of blockViewClass and shows it unless isAutoShow is overridden to false. Going back
 * either runs backAction, cancelling first when finishOnBack is set, or, if a label is set,
 * cancels the block and sends the workflow context back to that label with a back animation.
 */
package com.dordatix.installer.base.blocks

import com.dordatix.installer.android.block.permissions.ExplainPermission
import com.dordatix.installer.base.ui.BlockView
import com.dordatix.installer.base.ui.BlockViewManager
import com.dordatix.logger.Logger
import com.dordatix.workflow.Block
import com.dordatix.workflow.labels.JumpBlock

abstract class InteractorBlock<T : BlockView> : Block(), InteractorBlockInterface<T>, JumpBlock {

  /**
   * Public fields (lateinit): the blocks' Java listeners and runnables read them.
   */
  lateinit var blockViewManager: BlockViewManager
  lateinit var blockView: T

  @JvmField
  var label: String? = null
  var backAction: Runnable? = null
  protected var finishOnBack = true
  protected open val isAutoShow = true

  init {
    addOutput(BlockViewManager.PARAMETER)
  }

  protected open fun onRetryRequested() {
    navigateBack()
  }

  override fun getLabel(): String? = label

  override fun execute() {
    // Must run before updateView or navigateBack, which read these lateinit fields and throw if
    // they are still unset.
    blockViewManager = getRequiredParameter(BlockViewManager.PARAMETER)
    blockView = blockViewManager.createView(blockViewClass, isPermissionExplanation)
    if (isAutoShow) {
      updateView()
    }
  }

  protected open val isPermissionExplanation: Boolean
    get() = this is ExplainPermission

  fun navigateBack() {
    Logger.log("BACK", "Back pressed in block ${javaClass.simpleName}")
    if (backAction != null) {
      if (finishOnBack) cancel()
      backAction?.run()
    } else {
      // The local copy lets the null check smart-cast the mutable field.
      val label = label
      if (label != null) {
        blockViewManager.setNextAnimation(BlockViewManager.Animation.BACK)
        cancel()
        context?.goTo(label, false)
      }
    }
  }

  protected fun updateView() {
    blockViewManager.setBackEnabled(backAction != null || label != null)
    blockViewManager.showView(blockView)
  }

  protected val view: T
    get() = blockView
}
