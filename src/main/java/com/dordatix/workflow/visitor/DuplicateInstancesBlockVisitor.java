/*
 * Records blocks that are visited more than once, using equals through List.contains, and ignores
 * branch boundaries. The visited and duplicates lists start null and must be assigned before the
 * first visit.
 */
package com.dordatix.workflow.visitor;

import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.labels.GoToBlock;
import com.dordatix.workflow.labels.LabelBlock;
import com.dordatix.workflow.visitor.base.BlockVisitor2;
import com.dordatix.workflow.watch.UnWatchBlock;
import com.dordatix.workflow.watch.WatchBlock;

import java.util.ArrayList;

public class DuplicateInstancesBlockVisitor implements BlockVisitor2
{
    public ArrayList visited;
    public ArrayList duplicates;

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
        if (this.visited.contains(block)) {
            // A block seen three times is added here twice, once for each repeat; only its first
            // visit goes into visited.
            this.duplicates.add(block);
            return;
        }
        this.visited.add(block);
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
