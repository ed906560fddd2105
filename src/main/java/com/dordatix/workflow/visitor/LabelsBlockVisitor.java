/*
 * Checks label use. A jump whose label is not yet defined in the current scope goes to
 * undefinedLabels, and a label defined twice in one scope goes to duplicateLabels. Each branch
 * gets a context holding a copy of its parent's labels, so labels defined inside a branch are
 * normally dropped when it is left. For a complete switch, which visitBaseSwitch must arm before
 * its branches are visited, the labels defined in every branch that does not jump are added to the
 * parent once the last branch has left.
 */
package com.dordatix.workflow.visitor;

import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.labels.GoToBlock;
import com.dordatix.workflow.labels.JumpBlock;
import com.dordatix.workflow.labels.LabelBlock;
import com.dordatix.workflow.visitor.base.BlockVisitor2;
import com.dordatix.workflow.watch.UnWatchBlock;
import com.dordatix.workflow.watch.WatchBlock;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Stack;

public class LabelsBlockVisitor implements BlockVisitor2
{
    public final Stack<Context> contexts;
    public final ArrayList undefinedLabels;
    public final HashSet duplicateLabels;

    public LabelsBlockVisitor() {
        this.contexts = new Stack<Context>();
        this.undefinedLabels = new ArrayList();
        this.duplicateLabels = new HashSet();
    }

    @Override
    public final void visitWorkflow(final Workflow workflow) {
        this.visitBlock((Block)workflow);
    }

    @Override
    public final <CaseType> void visitBaseSwitch(final BaseSwitchBlock<CaseType> baseSwitch) {
        if (baseSwitch.isComplete()) {
            final Context context = this.currentContext();
            // The default branch counts as one more branch, so two cases plus a default give three
            // branches to wait for.
            final int branchCount = ((baseSwitch.defaultBranch == null) ? baseSwitch.branches.size() : (baseSwitch.branches.size() + 1));
            context.pending.clear();
            context.merged = false;
            context.inSwitch = true;
            // Here firstBranch false means no non-jumping branch has been recorded yet in pending.
            context.firstBranch = false;
            context.branchesDone = 0;
            context.branchCount = branchCount;
        }
        this.visitBlock((Block)baseSwitch);
    }

    @Override
    public final void visitBlock(final Block block) {
        if (block instanceof JumpBlock) {
            final String lbl = ((JumpBlock)block).getLabel();
            // Only labels added so far are in the set, so a jump to a label defined later in the
            // same scope is reported too; a null label is never reported.
            if (lbl != null && !this.currentContext().labels.contains(lbl)) {
                this.undefinedLabels.add(lbl);
            }
        }
    }

    @Override
    public final void startBranch(final String branch) {
        // When the stack is empty the branch context becomes the bottom of the stack, with no
        // labels.
        if (this.contexts.isEmpty()) {
            final Context context = new Context();
            this.contexts.push(context);
        }
        else {
            this.contexts.push(new Context(new HashSet<String>(this.contexts.peek().labels)));
        }
    }

    @Override
    public final void visitLabel(final LabelBlock label) {
        final String lbl = label.label;
        // Set.add returns false for a label already present, including one inherited from an
        // enclosing scope.
        if (!this.currentContext().labels.add(lbl)) {
            this.duplicateLabels.add(lbl);
        }
        this.visitBlock((Block)label);
    }

    @Override
    public final void visitUnwatch(final UnWatchBlock unWatch) {
        this.visitBlock((Block)unWatch);
    }

    @Override
    public final void visitGoto(final GoToBlock goTo) {
        // Marks this scope as jumping away, which excludes its labels from the enclosing switch's
        // intersection.
        this.currentContext().jumped = true;
        this.visitBlock((Block)goTo);
    }

    @Override
    public final void leaveBranch(final String branch) {
        final Context context = this.contexts.pop();
        final Context currentContext = this.currentContext();
        // Outside an armed switch, leaving a branch discards the labels it defined.
        if (currentContext.inSwitch) {
            // Labels defined after a complete switch are those defined in every branch that does not jump away
            if (!context.jumped) {
                if (currentContext.firstBranch) {
                    // Intersection across branches: branches defining {x,y} and {y} leave {y} in
                    // pending.
                    currentContext.pending.retainAll(context.labels);
                }
                else {
                    currentContext.firstBranch = true;
                    currentContext.pending.addAll(context.labels);
                }
                // merged ends up true only if at least one branch did not jump and the parent
                // scope had not jumped.
                if (!currentContext.merged && !currentContext.jumped) {
                    currentContext.merged = true;
                }
            }
            // Counts every branch, jumping or not, so the merge happens when the last expected
            // branch leaves.
            if (++currentContext.branchesDone >= currentContext.branchCount) {
                if (currentContext.merged) {
                    currentContext.labels.addAll(currentContext.pending);
                }
                else {
                    // Every branch jumped, so the parent is treated as jumping away as well.
                    currentContext.jumped = true;
                }
                currentContext.inSwitch = false;
            }
        }
    }

    @Override
    public final void visitWatch(final WatchBlock watch) {
        this.visitBlock((Block)watch);
    }

    public final Context currentContext() {
        Context context;
        if (!this.contexts.isEmpty()) {
            context = this.contexts.peek();
        }
        else {
            context = null;
        }
        Context context2;
        if ((context2 = context) == null) {
            context2 = new Context();
            this.contexts.push(context2);
        }
        return context2;
    }

    public static class Context
    {
        /**
         * Labels defined in this scope, including those copied from the parent when the branch
         * started.
         */
        public final HashSet<String> labels;
        public boolean jumped;
        public boolean merged;
        /**
         * Labels found in every non-jumping branch of the armed switch so far.
         */
        public final HashSet pending;
        public boolean inSwitch;
        public boolean firstBranch;
        public int branchesDone;
        public int branchCount;

        public Context() {
            this(new HashSet<String>());
        }

        public Context(final HashSet<String> labels) {
            this.labels = labels;
            this.jumped = false;
            this.merged = false;
            this.pending = new HashSet();
            this.inSwitch = false;
            this.firstBranch = false;
            this.branchesDone = 0;
            this.branchCount = 0;
        }
    }
}
