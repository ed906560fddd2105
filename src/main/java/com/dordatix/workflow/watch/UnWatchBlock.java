package com.dordatix.workflow.watch;

import com.dordatix.workflow.Block;
import com.dordatix.workflow.visitor.base.BlockVisitor2;

/**
 * Ends the watch that the last WatchBlock of exceptionClass started.
 */
public class UnWatchBlock extends Block {
    public Class exceptionClass;

    @Override
    public void accept(BlockVisitor2 visitor) {
        visitor.visitUnwatch(this);
        if (nextBlock != null) {
            nextBlock.accept(visitor);
        }
    }

    @Override
    public void execute() {
        context.getExceptionContainer().removeHandler(exceptionClass, ExceptionContainer.ExceptionIdentifier.WATCH);
        done();
    }
}
