/*
 * Chains blocks into a sequence that is itself a block, so workflows can nest. append links each
 * block after the current tail and makes this workflow its parent; execute starts the first block,
 * and when the last one finishes it calls doneAllChildren on this workflow, which then continues
 * with the workflow's own next block. goTo, label, watch and unwatch are builders that append
 * special blocks. validate walks the whole tree with four visitors and throws one exception for
 * the first kind of problem it finds.
 */
package com.dordatix.workflow;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.exceptions.CheckDuplicateBlockException;
import com.dordatix.workflow.exceptions.CheckDuplicateLabelsException;
import com.dordatix.workflow.exceptions.CheckMissingLabelsException;
import com.dordatix.workflow.exceptions.MissingCaseException;
import com.dordatix.workflow.exceptions.MissingDependenciesException;
import com.dordatix.workflow.labels.GoToBlock;
import com.dordatix.workflow.labels.LabelBlock;
import com.dordatix.workflow.visitor.DependenciesBlockVisitor;
import com.dordatix.workflow.visitor.DuplicateInstancesBlockVisitor;
import com.dordatix.workflow.visitor.LabelsBlockVisitor;
import com.dordatix.workflow.visitor.SwitchCasesBlockVisitor;
import com.dordatix.workflow.visitor.base.BlockVisitor2;
import com.dordatix.workflow.watch.UnWatchBlock;
import com.dordatix.workflow.watch.WatchBlock;

import java.util.ArrayList;
import java.util.HashSet;

/** Stores a succession of Block
 *  */
public class Workflow extends Block {

    /**
     * Head of the chain, and lastBlock below is its tail; both stay null until the first append.
     */
    public Block firstBlock = null;
    public Block lastBlock = null;

    static {
        // Builds a serial dispatch queue once, when the class is loaded; no reference to it is
        // kept here.
        new DispatchQueue("WorkflowDispatcherQueue", DispatchQueueType.Serial);
    }

    /**
     * If there is a first Block it starts it, otherwise it stops there.
     */
    @Override
    public final void execute() {
        // With no first block nothing is started and done() is not called from here.
        if (firstBlock!=null) {
            firstBlock.start(context);
        }
    }

    /**
     * Unlike Block.accept, watches are not visited; the order is this workflow, its contents, then
     * its successor.
     */
    @Override
    public final void accept(BlockVisitor2 visitor) {
        visitor.visitWorkflow(this);
        if (firstBlock!=null) {
            firstBlock.accept(visitor);
        }
        if (nextBlock!=null) {
            nextBlock.accept(visitor);
        }
    }

    /**
     * The appended block may already head a chain, so the loop walks to its real end and gives
     * every block in it this workflow as parent. Example: appending A→B to an empty workflow sets
     * firstBlock to A and leaves lastBlock at B, with both parented here.
     */
    public final Workflow append(Block block) {
        if (firstBlock == null ) {
            firstBlock = block;
        }
        else {
            lastBlock.nextBlock = block;
        }

        lastBlock = block;
        block.parentBlock = this;
        while (lastBlock.nextBlock != null) {
            lastBlock = lastBlock.nextBlock;
            lastBlock.parentBlock = this;
        }
        // Returns this so that appends can be chained.
        return this;
    }

    /**
     * The flag is handed to the GoToBlock as it is.
     */
    public final Workflow goTo(String identifier, boolean copyLabelRegisters) {
        return append(new GoToBlock(identifier, copyLabelRegisters));
    }

    public final Workflow label(String identifier) {
        return append(new LabelBlock(identifier));
    }

    /**
     * Appends a block that removes the handler for exceptionClass when the flow reaches it.
     */
    public final Workflow unwatch(final Class exceptionClass) {
        UnWatchBlock unWatchBlock = new UnWatchBlock();
        unWatchBlock.exceptionClass = exceptionClass;
        return append(unWatchBlock);
    }

    public final Workflow watch(final Class exceptionClass, Workflow handler) {
        WatchBlock watchBlock = new WatchBlock();
        watchBlock.exceptionClass = exceptionClass;
        watchBlock.handler = handler;
        return append(watchBlock);
    }

    /**
     * Every visitor walks the tree from this workflow; if one throws, the exception is logged and
     * the other visitors still run.
     */
    public final void validate() {
        try {
            HashSet collection = new HashSet<>();
            new HashSet<>();
            ArrayList<BlockVisitor2> visitors = new ArrayList<BlockVisitor2>();

            DependenciesBlockVisitor dependenciesVisitor = new DependenciesBlockVisitor(collection);
            visitors.add(dependenciesVisitor);

            DuplicateInstancesBlockVisitor duplicateInstancesBlockVisitor = new DuplicateInstancesBlockVisitor();
            duplicateInstancesBlockVisitor.visited = new ArrayList<>();
            duplicateInstancesBlockVisitor.duplicates = new ArrayList<>();
            visitors.add(duplicateInstancesBlockVisitor);

            LabelsBlockVisitor labelsBlockVisitor = new LabelsBlockVisitor();
            visitors.add(labelsBlockVisitor);

            SwitchCasesBlockVisitor switchCasesBlockVisitor = new SwitchCasesBlockVisitor();
            switchCasesBlockVisitor.switches = new ArrayList<>();
            visitors.add(switchCasesBlockVisitor);

            for (BlockVisitor2 visitor : visitors) {
                try {
                    this.accept(visitor);
                } catch (Exception e) {
                    Logger.exception(e);
                }
            }

            // Dependency problems come first and hide every other check; otherwise the checks run
            // in order missing labels, duplicate labels, incomplete switches, duplicate instances,
            // and only the first non-empty one is thrown.
            if (dependenciesVisitor.problems.isEmpty()) {
                ArrayList<String> missingLabels = labelsBlockVisitor.undefinedLabels;
                if (!missingLabels.isEmpty()) {
                    CheckMissingLabelsException check = new CheckMissingLabelsException();
                    check.labels = missingLabels;
                    throw check;
                }

                HashSet<String> duplicateLabels = labelsBlockVisitor.duplicateLabels;
                if (!duplicateLabels.isEmpty()) {
                    throw new CheckDuplicateLabelsException(duplicateLabels);
                }

                if (!switchCasesBlockVisitor.switches.isEmpty()) {
                    MissingCaseException check = new MissingCaseException();
                    check.blocks = switchCasesBlockVisitor.switches;
                    throw check;
                }

                if (!duplicateInstancesBlockVisitor.duplicates.isEmpty()) {
                    CheckDuplicateBlockException check = new CheckDuplicateBlockException();
                    check.blocks = duplicateInstancesBlockVisitor.duplicates;
                    throw check;
                }
            } else {
                ArrayList dependencies = dependenciesVisitor.problems;
                MissingDependenciesException check = new MissingDependenciesException();
                new ArrayList<>();
                check.dependencies = dependencies;
                throw check;
            }
        } catch (Throwable thrown) {
            // Rethrows checked exceptions unchanged without declaring them.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
