/*
 * Checks that each block's outputParameters are already available when the block is reached, and
 * records a text problem naming the missing ones; each block's inputParameters then join the
 * available set for later blocks. State lives on a stack of Context objects. startBranch pushes a
 * copy of the current one, and leaveBranch pops it and intersects its available set into the
 * parent's shared set. visitBaseSwitch must be called before a switch's branches, because it
 * resets the parent's counters and, for a complete switch, sets how many branches to expect. When
 * the last expected branch leaves, the parameters common to every branch that did not jump become
 * available after the switch.
 */
package com.dordatix.workflow.visitor;

import com.dordatix.logger.Logger;
import com.dordatix.workflow.BaseSwitchBlock;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.Workflow;
import com.dordatix.workflow.labels.GoToBlock;
import com.dordatix.workflow.labels.LabelBlock;
import com.dordatix.workflow.parameters.BlockParameter;
import com.dordatix.workflow.visitor.base.BlockVisitor2;
import com.dordatix.workflow.watch.UnWatchBlock;
import com.dordatix.workflow.watch.WatchBlock;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Stack;

public class DependenciesBlockVisitor implements BlockVisitor2 {
    /**
     * Top of the stack is the scope being visited; the bottom (root) context is created lazily by
     * currentContext.
     */
    public final Stack<Context> contexts = new Stack<>();
    /**
     * One string per block with missing parameters: the block's text, then each missing name
     * followed by a comma, in set order.
     */
    public final ArrayList problems = new ArrayList();

    public DependenciesBlockVisitor(final HashSet outputs) {
        // currentContext creates the root context here, so the given outputs are available before
        // the first block.
        this.currentContext().available.addAll(outputs);
    }

    @Override
    public final void visitWorkflow(final Workflow workflow) {
        Logger.log("Visiting Workflow %s", workflow);
        this.visitBlock((Block) workflow);
    }

    @Override
    public final <CaseType> void visitBaseSwitch(final BaseSwitchBlock<CaseType> baseSwitch) {
        Logger.log("Visiting BaseSwitch %s", baseSwitch);
        // The switch's own requirements are checked against the state before it, before any of its
        // counters are reset.
        this.visitBlock((Block) baseSwitch);
        DependenciesBlockVisitor.Context context = this.currentContext();
        context.branchDepth = 0;
        context.branchLimit = -1;
        // Clearing shared and both flags keeps an earlier switch's intersection in this scope from
        // leaking into this one.
        context.shared.clear();
        context.initialized = false;
        context.hasResult = false;
        final HashSet<BlockParameter> inputParams = baseSwitch.inputParameters;
        context.available.addAll((Collection<? extends BlockParameter>) inputParams);
        final HashMap<String, Set<BlockParameter>> branchParams = new HashMap<>();
        // Cases are keyed by toString(), so startBranch only finds a case's parameters when its
        // branch name equals that text.
        for (final Object value : baseSwitch.parametersByCase.keySet()) {
            final String key = value.toString();
            final Set set = (Set) baseSwitch.parametersByCase.get(value);
            branchParams.put(key, (Set<BlockParameter>) set);
        }
        context.branchParams = branchParams;
        // Only a switch covering all its cases gets its branches merged on leaving
        if (baseSwitch.isComplete()) {
            // The default branch counts as one more branch: three cases plus a default give a
            // limit of 4.
            context.branchLimit = ((baseSwitch.defaultBranch == null) ? baseSwitch.branches.size() : (baseSwitch.branches.size() + 1));
        }
        else {
            // A limit of -1 means leaveBranch never merges, so nothing provided inside an
            // incomplete switch's branches becomes available after it.
            context.branchLimit = -1;
        }
    }

    @Override
    public final void visitBlock(final Block block) {
        Logger.log("Visiting Block %s", block);
        final Context context = this.currentContext();
        HashSet<BlockParameter> missingParameters;
        final HashSet<BlockParameter> outputParameters = block.outputParameters;
        final HashSet<BlockParameter> availableParameters = context.available;
        // The missing set is only built when the quick containsAll check fails; otherwise it stays
        // null and no problem is added.
        if (!availableParameters.containsAll(outputParameters)) {
            missingParameters = new HashSet<>();
            final Iterator<BlockParameter> requiredParams = outputParameters.iterator();
            while (requiredParams.hasNext()) {
                final BlockParameter param = requiredParams.next();
                if (!availableParameters.contains(param)) {
                    missingParameters.add(param);
                }
            }
        }
        else {
            missingParameters = null;
        }
        if (missingParameters != null) {
            final StringBuilder str = new StringBuilder(20);
            str.append(block.toString());
            str.append(" is missing : [");
            final Iterator<BlockParameter> missing = missingParameters.iterator();
            while (missing.hasNext()) {
                str.append(missing.next().getName());
                str.append(',');
            }
            str.append(']');
            final String string = str.toString();
            this.problems.add(string);
        }
        final HashSet<BlockParameter> inputParameters = block.inputParameters;
        // Inputs are added after the check, so a block's own inputParameters never satisfy its own
        // outputParameters.
        context.available.addAll((Collection<? extends BlockParameter>)inputParameters);
    }

    @Override
    public final void startBranch(final String branch) {
        Logger.log("Start branch %s", branch);
        // The parent's branchDepth counts the branches started under it, and leaveBranch compares
        // that count to branchLimit.
        ++this.currentContext().branchDepth;
        final Context previous = this.contexts.peek();
        if (previous == null) {
            this.contexts.push(new Context());
        }
        else {
            // A branch starts from a copy of its parent's state
            final HashSet<BlockParameter> available = new HashSet<>(previous.available);
            // The available set and branchParams map are copied, so additions made inside the
            // branch do not reach the parent until leaveBranch merges them.
            final HashMap<String, Set<BlockParameter>> branchParams = new HashMap<>(previous.branchParams);
            final int branchDepth = previous.branchDepth;
            final int branchLimit = previous.branchLimit;
            // This constructor leaves every field unset, so each one is assigned below before the
            // context is pushed.
            final Context newContext = new Context(0);
            newContext.available = new HashSet<BlockParameter>();
            newContext.shared = new HashSet<BlockParameter>();
            new HashMap<String, Set<BlockParameter>>();
            newContext.hasResult = false;
            newContext.initialized = false;
            newContext.jumped = false;
            newContext.available = available;
            newContext.branchParams = branchParams;
            newContext.branchDepth = branchDepth;
            newContext.branchLimit = branchLimit;
            this.contexts.push(newContext);
        }
        final Context context = this.currentContext();
        // A branch name with no entry in branchParams adds nothing beyond the parent's parameters.
        if (context.branchParams.containsKey(branch)) {
            final Collection<BlockParameter> collection = context.branchParams.get(branch);
            context.available.addAll((Collection<? extends BlockParameter>)collection);
        }
    }

    @Override
    public final void visitLabel(final LabelBlock label) {
        Logger.log("Visiting Label %s", label);
        this.visitBlock((Block)label);
    }

    @Override
    public final void visitUnwatch(final UnWatchBlock unWatch) {
        Logger.log("Visiting Unwatch %s", unWatch);
        this.visitBlock((Block)unWatch);
    }

    @Override
    public final void visitGoto(final GoToBlock goTo) {
        Logger.log("Visiting Goto %s", goTo);
        // Marked before the check, so leaveBranch will leave this branch's parameters out of the
        // intersection.
        this.currentContext().jumped = true;
        this.visitBlock((Block)goTo);
    }

    @Override
    public final void leaveBranch(final String branch) {
        Logger.log("Leave branch %s", branch);
        final Context context = this.contexts.isEmpty() ? null : this.contexts.pop();
        final Context current = this.currentContext();
        // Keep only the parameters provided by every branch that does not jump away
        if (!current.initialized && !context.jumped) {
            current.initialized = true;
            current.hasResult = true;
            // The first branch that does not jump sets shared to its own available set, and later
            // ones narrow it: branches giving {a,b} and {b,c} leave {b}.
            current.shared = context.available;
        }
        else if (!context.jumped) {
            current.hasResult = true;
            current.shared.retainAll((Collection<?>)context.available);
        }
        // Once all branches of a complete switch are left, their common parameters become available
        if (current.branchLimit != -1 && current.branchDepth >= current.branchLimit) {
            if (!current.hasResult) {
                // If every branch jumped, hasResult stays false and the parent is marked as
                // jumped, so an enclosing switch also leaves it out.
                current.jumped = true;
            }
            current.available.addAll((Collection<? extends BlockParameter>)current.shared);
        }
    }

    @Override
    public final void visitWatch(final WatchBlock watch) {
        Logger.log("Visiting Watch %s", watch);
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
        Context context2 = context;
        if (context == null) {
            // Callers never get null: an empty stack gets a fresh root context pushed first.
            context2 = new DependenciesBlockVisitor.Context();
            this.contexts.push(context2);
        }
        return context2;
    }

    public static class Context
    {
        public HashSet<BlockParameter> available;
        public HashSet<BlockParameter> shared;
        public HashMap<String, Set<BlockParameter>> branchParams;
        public boolean hasResult;
        public boolean initialized;
        public boolean jumped;
        public int branchDepth;
        public int branchLimit;

        public Context() {
            this.available = new HashSet<BlockParameter>();
            this.shared = new HashSet<BlockParameter>();
            this.branchParams = new HashMap<String, Set<BlockParameter>>();
            this.hasResult = false;
            this.initialized = false;
            this.jumped = false;
            this.branchDepth = 0;
            this.branchLimit = -1;
        }

        /**
         * Leaves the collections null and the counters zero; the caller must assign every field
         * before use.
         */
        public Context(final int i) {
        }
    }
}
