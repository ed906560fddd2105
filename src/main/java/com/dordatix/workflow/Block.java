/*
 * Defines the abstract unit of a workflow. Each block is started on a context, runs its execute()
 * later on the context's dispatch queue, and then passes control either to its next block or, at
 * the end of a chain, back to its parent through doneAllChildren(). The context's current block
 * gates done() and exception raising, so only the block that is running can move the chain
 * forward. Handlers added with addWatcher are put on the context's exception container when the
 * scope is entered and removed when the block finishes or is canceled.
 */
package com.dordatix.workflow;

import com.dordatix.logger.Logger;
import com.dordatix.workflow.context.BlockContext;
import com.dordatix.workflow.exceptions.MissingParameterException;
import com.dordatix.workflow.parameters.AnyParameter;
import com.dordatix.workflow.parameters.BlockParameter;
import com.dordatix.workflow.parameters.BlockParameters;
import com.dordatix.workflow.visitor.base.BlockVisitor2;
import com.dordatix.workflow.watch.ExceptionContainer;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public abstract class Block {

    /**
     * Shared key under which start() stores an exception thrown while a block runs, just before
     * raising it on the context.
     */
    @SuppressWarnings("rawtypes")
    public static final AnyParameter exceptionParameter = new AnyParameter("ExceptionParameter");

	public BlockContext context = null;
    /**
     * Maps an exception class to its handler workflow; registered in enterScope and removed again
     * in stopWatching.
     */
    public final HashMap<Class,Workflow> watches = new HashMap<>();
    public Block nextBlock = null;
    public Block parentBlock = null;
    public boolean canceled = false;
    /**
     * True only while this block's watches are registered, so stopWatching removes them at most
     * once.
     */
    public boolean watching = false;

    public final HashSet<BlockParameter> inputParameters = new HashSet<>();
    public final HashSet<BlockParameter> outputParameters = new HashSet<>();

    /**
     * Dismissal counts as normal completion, so control moves on as after done().
     */
    public void onDismissed() {
        done();
    }
    
    /**
     * Each watch handler is visited as a branch labelled with the exception class name before this
     * block itself; following nextBlock makes one call walk the rest of the chain.
     */
    public void accept(BlockVisitor2 visitor) {
        for(Class varName : watches.keySet()) {
            visitor.startBranch(varName.getName());
            watches.get(varName).accept(visitor);
            visitor.leaveBranch(varName.getName());
        }

        visitor.visitBlock(this);
        if(nextBlock != null) {
            nextBlock.accept(visitor);
        }
    }

    public final void addInput(BlockParameter parameter) {
        inputParameters.add(parameter);
    }

    public final void addOutput(BlockParameter parameter) {
        outputParameters.add(parameter);
    }

    public abstract void execute();

    public final <T> T getParameter(BlockParameter<T> key) {
        return (T) ((BlockParameters) context.getParameters()).values.get(key);
    }

    /**
     * An absent or null value raises MissingParameterException, and sneakyThrow lets it leave
     * without a throws clause.
     */
    public final <T> T getRequiredParameter(BlockParameter<T> key) {
        try {
            Object value = ((BlockParameters) context.getParameters()).values.get(key);
            if(value == null) {
                throw new MissingParameterException(key, this);
            }
            return (T) value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only drops the watches and sets the flag; a running execute() goes on, but a later done()
     * will not start the next block.
     */
    public void cancel() {
        if(!canceled) {
            Logger.verbose("[CANCELING %s]", this);
            stopWatching();
            canceled = true;
        }
    }

    public void done() {
        Logger.debug("[DONE %s]", this);
        stopWatching();

        // Calls from a block that is no longer current are logged and ignored, so a late callback
        // cannot advance the chain twice.
        if (context.getCurrentBlock() == this) {
            if (!canceled) {
                if (nextBlock != null) {
                    nextBlock.start(context);
                } else if (parentBlock != null) {
                    parentBlock.doneAllChildren();
                }
            }
        } else {
            Logger.error("Calling done() on a Block that is not the current one!");
        }
    }

    /**
     * Called by the last child of this block: makes this block current again and clears canceled
     * so that done() hands control to this block's own successor.
     */
    public final void doneAllChildren() {
        Logger.debug("[DONE ALL CHILDREN OF %s]", this);

        context.setCurrentBlock(this);

        canceled=false;
        done();
    }

    public String toString() {
        return getClass().getSimpleName();
    }

    public final Block addWatcher(Class watchedClass, Workflow handler) {
        this.watches.put(watchedClass, handler);
        // Returns this so that the watched block can be appended in the same expression.
        return this;
    }

    /**
     * Every watched exception class is registered before execute() so its handler covers the whole
     * run.
     */
    public final void enterScope() {
        Logger.verbose("[--SCOPE %s #%s]",this,this.hashCode());

        Iterator iterator = watches.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry pairs = (Map.Entry)iterator.next();
            Logger.verbose("[---- START WATCHING %s]", pairs.getKey());
            context.getExceptionContainer().addHandler((Class) pairs.getKey(), (Block)pairs.getValue(), ExceptionContainer.ExceptionIdentifier.ON_ERROR);
        }
        watching=true;

        execute();
    }

    public final <T> void setParameter(BlockParameter<T> parameter, T value) {
        ((BlockParameters) context.getParameters()).setValue(parameter, value);
    }

    /**
     * Context and current block are set at once, but enterScope is only queued, so start() returns
     * before execute() runs.
     */
    public final void start(final BlockContext context) {
        Logger.debug("[STARTING %s EXECUTION]",this);

        this.context = context;

        canceled=false;
        context.setCurrentBlock(this);

        context.getDispatchQueue().dispatch(new Runnable() {
            @Override
            public void run() {
                try {
                	Block.this.enterScope();
                } catch(Exception internalException) {
                	// An exception from a block that is no longer current is only logged, so it
                	// cannot trigger handlers for another block.
                	if (Block.this.context.getCurrentBlock() == Block.this) {
                        Logger.debug("[ERROR %s in %s]", internalException, Block.this);
                        Block.this.setParameter(exceptionParameter, internalException);
                        Block.this.context.raise(internalException);
                    }
                    else {
                        Logger.warn("Exception not raised because the Block was not the one being executed: %s", internalException);
                    }
                }
            }
        });
    }

    public final void stopWatching() {
        Logger.verbose("[--END SCOPE %s #%s]",this,this.hashCode());
        if(watching) {
            Iterator iterator = watches.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry pairs = (Map.Entry)iterator.next();
                Logger.verbose("[---- STOP WATCHING %s]", pairs.getKey());
                context.getExceptionContainer().removeHandler((Class) pairs.getKey(), ExceptionContainer.ExceptionIdentifier.ON_ERROR);
            }
            watching=false;
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at run time, so the original Throwable is thrown unchanged.
        throw (T) thrown;
    }
}
