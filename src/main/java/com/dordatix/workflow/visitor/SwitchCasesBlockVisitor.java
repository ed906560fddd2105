/*
 * Collects each switch block that is not complete into switches and ignores branch boundaries. The
 * switches list starts null and must be assigned before the first visit.
 */
package com.dordatix.workflow.visitor;

import com.dordatix.workflow.BaseIfBlock;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.labels.GoToBlock;
import com.dordatix.workflow.labels.LabelBlock;
import com.dordatix.workflow.visitor.base.BlockVisitor2;
import com.dordatix.workflow.watch.UnWatchBlock;
import com.dordatix.workflow.watch.WatchBlock;

import java.util.ArrayList;

public class SwitchCasesBlockVisitor implements BlockVisitor2
{
    public ArrayList switches;

    @Override
    public final void visitWorkflow(final Workflow workflow) {
        this.visitBlock((Block)workflow);
    }

    @Override
    public final <CaseType> void visitBaseSwitch(final BaseSwitchBlock<CaseType> baseSwitch) {
        this.visitBlock((Block)baseSwitch);
    }

    @Override
    public final void visitBlock(final Block block) {
        // If-blocks are skipped before the switch test, so an incomplete if-block is never
        // recorded.
        if (block instanceof BaseIfBlock) {
            return;
        }
        if (!(block instanceof BaseSwitchBlock)) {
            return;
        }
        final BaseSwitchBlock baseSwitch = (BaseSwitchBlock)block;
        // Only blocks that reach this point as a BaseSwitchBlock are tested, so labels, watches
        // and gotos are recorded only if they are switch blocks.
        if (!baseSwitch.isComplete()) {
            this.switches.add(block);
        }
    }

    @Override
    public final void startBranch(final String branch) {
    }

    @Override
    public final void visitLabel(final LabelBlock label) {
        this.visitBlock((Block)label);
    }

    @Override
    public final void visitUnwatch(final UnWatchBlock unWatch) {
        this.visitBlock((Block)unWatch);
    }

    @Override
    public final void visitGoto(final GoToBlock goTo) {
        this.visitBlock((Block)goTo);
    }

    @Override
    public final void leaveBranch(final String branch) {
    }

    @Override
    public final void visitWatch(final WatchBlock watch) {
        this.visitBlock((Block)watch);
    }
}
