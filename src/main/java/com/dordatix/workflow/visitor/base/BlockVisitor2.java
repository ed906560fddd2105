/*
 * Callbacks made for each kind of block in a workflow, plus startBranch and leaveBranch around
 * each branch. The visitors here expect each startBranch to be matched by one leaveBranch, and a
 * switch to be visited before its branches.
 */
package com.dordatix.workflow.visitor.base;

import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.labels.GoToBlock;
import com.dordatix.workflow.labels.LabelBlock;
import com.dordatix.workflow.watch.UnWatchBlock;
import com.dordatix.workflow.watch.WatchBlock;

public interface BlockVisitor2
{
    void visitWorkflow(Workflow workflow);
    
    <CaseType> void visitBaseSwitch(BaseSwitchBlock<CaseType> baseSwitch);
    
    void visitBlock(Block block);
    
    /**
     * Called before a branch's blocks are visited, with the same name that is later passed to
     * leaveBranch.
     */
    void startBranch(String branch);
    
    void visitLabel(LabelBlock label);
    
    void visitUnwatch(UnWatchBlock unWatch);
    
    void visitGoto(GoToBlock goTo);
    
    void leaveBranch(String branch);
    
    void visitWatch(WatchBlock watch);
}
