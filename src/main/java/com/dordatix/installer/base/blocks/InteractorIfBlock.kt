/*
 * Base for if-blocks that show a view: evaluate fetches the BlockViewManager parameter, creates
 * the view (never as a permission explanation) and shows it, with back enabled only when
 * hardwareHelper is set. Subclasses call takeTrueBranch to attach the workflow for the true case.
 */
package com.dordatix.installer.base.blocks

import com.dordatix.zallevex.install.hardware.HardwareInstallRunnable
import com.dordatix.installer.base.ui.BlockView
import com.dordatix.installer.base.ui.BlockViewManager
import com.dordatix.workflow.BaseIfBlock
import com.dordatix.workflow.Workflow
import com.dordatix.workflow.context.BlockContext
import com.dordatix.workflow.labels.JumpBlock

abstract class InteractorIfBlock<T : BlockView> : BaseIfBlock(), InteractorBlockInterface<T>, JumpBlock {

  private lateinit var blockViewManager: BlockViewManager
  /**
   * Public fields: the blocks' Java controllers and listeners read them.
   */
  lateinit var blockView: T

  @JvmField
  var hardwareHelper: HardwareInstallRunnable? = null
  /**
   * Not open, so every subclass shows its view during evaluate.
   */
  protected val isAutoShow = true

  init {
    addOutput(BlockViewManager.PARAMETER)
  }

  override fun getLabel(): String? = null

  override fun evaluate(context: BlockContext) {
    blockViewManager = getRequiredParameter(BlockViewManager.PARAMETER)
    blockView = blockViewManager.createView(blockViewClass, false)
    if (isAutoShow) {
      blockViewManager.setBackEnabled(hardwareHelper != null)
      blockViewManager.showView(blockView)
    }
  }

  protected fun takeTrueBranch(workflow: Workflow) {
    addBranch(true, workflow)
  }
}
