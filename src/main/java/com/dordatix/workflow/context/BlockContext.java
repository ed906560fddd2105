package com.dordatix.workflow.context;

import com.dordatix.dispatch.DispatchQueue;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.labels.LabelContainer;
import com.dordatix.workflow.parameters.BlockParameterContainer;
import com.dordatix.workflow.parameters.BlockParameters;
import com.dordatix.workflow.watch.ExceptionContainer;

/**
 * What a running block may use: jumping to labels, raising exceptions, and reading or replacing
 * the run's shared state.
 */
public interface BlockContext {

  /**
   * Replaces the whole parameter set rather than merging into it.
   */
  void setParameters(BlockParameters blockParameters);

  /**
   * Goto a label
   */
  void goTo(final String label, boolean copyParameters);

  /**
   * @return the container of the exception handlers
   */
  ExceptionContainer getExceptionContainer();

  /**
   * @param exception Raise an exception on the Workflow, using the ExceptionContainer
   */
  void raise(Exception exception);

  /**
   * @return the container for {@link com.dordatix.workflow.labels.LabelBlock}
   */
  LabelContainer getLabelContainer();

  CompletionListener getCompletionListener();

  DispatchQueue getDispatchQueue();

  BlockParameterContainer getParameters();

  void setExceptionContainer(ExceptionContainer exceptionContainer);

  /**
   * The block set here is the one cancelled by goTo and raise.
   */
  void setCurrentBlock(Block block);

  Block getCurrentBlock();
}
