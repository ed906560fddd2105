/*
 * Checks that the BlockViewManager has a registered view for every interactive block visited.
 * Every visit method passes its block to visitBlock, which records the blockViewClass of any
 * InteractorBlockInterface block absent from registeredViews, and the branch start and leave
 * callbacks are ignored. After visiting, throwIfMissing raises a single MissingBlockViewsException
 * listing every gap.
 */
package com.dordatix.installer.base.visitors

import com.dordatix.installer.base.blocks.InteractorBlockInterface
import com.dordatix.installer.base.exception.MissingBlockViewsException
import com.dordatix.installer.base.ui.BlockViewManager
import com.dordatix.workflow.BaseSwitchBlock
import com.dordatix.workflow.Block
import com.dordatix.workflow.Workflow
import com.dordatix.workflow.labels.GoToBlock
import com.dordatix.workflow.labels.LabelBlock
import com.dordatix.workflow.visitor.base.BlockVisitor2
import com.dordatix.workflow.watch.UnWatchBlock
import com.dordatix.workflow.watch.WatchBlock

class BlockViewCheckVisitor(private val blockViewManager: BlockViewManager) : BlockVisitor2 {

  private val missingBlockViews = mutableListOf<Class<*>>()

  override fun visitWorkflow(block: Workflow) {
    visitBlock(block)
  }

  override fun <CaseType : Any?> visitBaseSwitch(block: BaseSwitchBlock<CaseType>) {
    visitBlock(block)
  }

  override fun visitBlock(block: Block) {
    if (block is InteractorBlockInterface<*>) {
      val viewClass = block.blockViewClass
      // The list is not deduplicated, so a class missing for two blocks appears twice in the
      // report.
      if (!blockViewManager.registeredViews.containsKey(viewClass)) {
        missingBlockViews.add(viewClass)
      }
    }
  }

  override fun startBranch(branchName: String) {
  }

  override fun visitLabel(block: LabelBlock) {
    visitBlock(block)
  }

  override fun visitUnwatch(block: UnWatchBlock) {
    visitBlock(block)
  }

  override fun visitGoto(block: GoToBlock) {
    visitBlock(block)
  }

  override fun leaveBranch(branchName: String) {
  }

  override fun visitWatch(block: WatchBlock) {
    visitBlock(block)
  }

  /**
   * Call only after the whole traversal, since an empty list means every visited view class was
   * registered.
   */
  fun throwIfMissing() {
    if (missingBlockViews.isNotEmpty()) throw MissingBlockViewsException(missingBlockViews)
  }
}
