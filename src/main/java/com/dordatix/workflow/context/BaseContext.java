/*
 * Holds the mutable state of a running workflow: a serial dispatch queue, the label table, the
 * parameter set, the exception handlers and the block now running. goTo finds a LabelBlock by
 * name, gives it either the current parameters or its own saved ones, and starts it with this
 * context. raise cancels the running block and starts the handler registered for the exception's
 * class. With no handler, raise stores the exception in the parameters and throws a
 * RuntimeException.
 */
package com.dordatix.workflow.context;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.dispatch.DispatchQueueType;
import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.exceptions.MissingLabelException;
import com.dordatix.workflow.labels.LabelBlock;
import com.dordatix.workflow.labels.LabelContainer;
import com.dordatix.workflow.parameters.BlockParameterContainer;
import com.dordatix.workflow.parameters.BlockParameters;
import com.dordatix.workflow.watch.ExceptionContainer;

import java.util.HashMap;

public class BaseContext implements BlockContext {
  public final DispatchQueue queue = new DispatchQueue("BaseContext", DispatchQueueType.Serial);
  public final LabelContainer labels = new LabelContainer();
  public final DefaultCompletionListener completionListener = new DefaultCompletionListener();
  public Block currentBlock;
  public BlockParameters parameters = new BlockParameters();
  public ExceptionContainer exceptions = new ExceptionContainer();

  public BaseContext() {
    // LabelContainer leaves its map null, so it is created here before goTo or any LabelBlock
    // reads or fills it.
    labels.labels = new HashMap<>();
  }

  @Override
  public final void setParameters(BlockParameters parameters) {
    this.parameters = parameters;
  }

  @Override
  public final void goTo(final String label, boolean copyParameters) {
    // Cancelling first means that a missing label still leaves the running block cancelled before
    // raise takes over.
    if (currentBlock != null) {
      currentBlock.cancel();
    }

    LabelBlock labelBlock = null;

    try {
      // An unknown label becomes a MissingLabelException routed through raise, and goTo then
      // returns without starting any block.
      if (!labels.labels.containsKey(label)) {
        final MissingLabelException e = new MissingLabelException();
        e.label = label;
        throw e;
      }
      labelBlock = labels.labels.get(label);
    } catch (MissingLabelException e) {
      raise(e);
      return;
    }

    // With copyParameters the label adopts the current set and saves a copy of it. Otherwise it
    // restores a copy of what it saved, and if it has none the current set stays.
    if (copyParameters) {
      labelBlock.restoreParameters(parameters);
    } else {
      labelBlock.restoreParameters(null);
    }
    Logger.debug("Goto : [" + labelBlock + "]");
    labelBlock.start(this);
  }

  @Override
  public final ExceptionContainer getExceptionContainer() {
    return exceptions;
  }

  @Override
  public final void raise(Exception e) {
    Logger.debug("[RAISING %s]", e);

    final Class<? extends Exception> exceptionClass = e.getClass();

    final Block exceptionBlock = exceptions.getHandler(exceptionClass);

    if (currentBlock != null) {
      currentBlock.cancel();
    }

    if (exceptionBlock != null) {
      Logger.debug("[HANDLING %s WITH %s]", e, exceptionBlock);
      exceptionBlock.start(this);
    } else {
      Logger.error("Unhandled exception : %s, exiting", e);
      Logger.debug("[EXITING with %s]", e);
      if (currentBlock != null) {
        currentBlock.cancel();
      }
      // Storing the exception under Block.exceptionParameter keeps it readable from the parameter
      // set after the RuntimeException unwinds.
      parameters.setValue(Block.exceptionParameter, e);
      throw new RuntimeException("Exception not catch during workflow", e);
    }
  }

  @Override
  public final LabelContainer getLabelContainer() {
    return labels;
  }

  @Override
  public final CompletionListener getCompletionListener() {
    return completionListener;
  }

  @Override
  public final DispatchQueue getDispatchQueue() {
    return queue;
  }

  @Override
  public final BlockParameterContainer getParameters() {
    return parameters;
  }

  @Override
  public final void setExceptionContainer(ExceptionContainer exceptionContainer) {
    exceptions = exceptionContainer;
  }

  @Override
  public final void setCurrentBlock(Block currentBlock) {
    this.currentBlock = currentBlock;
  }

  @Override
  public final Block getCurrentBlock() {
    return currentBlock;
  }
}
