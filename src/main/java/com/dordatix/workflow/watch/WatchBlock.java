package com.dordatix.workflow.watch;

import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.visitor.base.BlockVisitor2;

/**
 * From the point where it runs, exceptions of exceptionClass raised in the workflow start handler,
 * until an UnWatchBlock of the same class runs.
 */
public class WatchBlock extends Block {
    public Class exceptionClass;
    public Workflow handler;

    @Override
    public void accept(BlockVisitor2 visitor) {
        // The handler is visited as a branch, like the watches of Block.accept.
        visitor.startBranch(exceptionClass.getName());
        handler.accept(visitor);
        visitor.leaveBranch(exceptionClass.getName());

        visitor.visitWatch(this);
        if (nextBlock != null) {
            nextBlock.accept(visitor);
        }
    }

    @Override
    public void execute() {
        context.getExceptionContainer().addHandler(exceptionClass, handler, ExceptionContainer.ExceptionIdentifier.WATCH);
        done();
    }
}
