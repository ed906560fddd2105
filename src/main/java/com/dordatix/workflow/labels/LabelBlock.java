package com.dordatix.workflow.labels;

import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.exceptions.AlreadyExistingLabelException;
import com.dordatix.workflow.parameters.BlockParameters;
import com.dordatix.workflow.visitor.base.BlockVisitor2;
import com.dordatix.workflow.watch.ExceptionContainer;

import java.util.HashMap;

/**
 * Marks a jump target and snapshots state so that every later jump back here sees the context as
 * it was on the first pass.
 */
public class LabelBlock extends Block {

  public final String label;

  /**
   * True until the first execute; decides whether a snapshot is taken or restored.
   */
  public boolean firstEntry;
  public HashMap<String, LabelBlock> savedLabels;
  public BlockParameters savedParameters;
  public ExceptionContainer savedExceptions;

  /**
   * Build a Block containing a label. The label can be used by a {@link GoToBlock}
   * in order to go to a specific part of the Workflow
   *
   * @param label must not be used twice in a Workflow
   */
  public LabelBlock(final String label) {
    this.label = label;
    savedLabels = null;
    savedParameters = null;
    savedExceptions = null;
    firstEntry = true;
  }

  @Override
  public final void accept(BlockVisitor2 visitor) {
    visitor.visitLabel(this);
    if (nextBlock != null) {
      nextBlock.accept(visitor);
    }
  }

  @Override
  public final void execute() {

    // save the parameters on every entry
    // if this is the first entry in a label block, save the labels and exception handlers
    // else restore them
    // in both cases, add this label
    savedParameters = ((BlockParameters) context.getParameters()).copy();

    if (firstEntry) {
      firstEntry = false;
      LabelContainer labelContainer = context.getLabelContainer();
      // Only the map is copied; the label blocks themselves are shared. The snapshot is taken
      // before this label adds itself.
      HashMap<String, LabelBlock> labelsCopy = new HashMap<>();
      for (String key : labelContainer.labels.keySet()) {
        labelsCopy.put(key, labelContainer.labels.get(key));
      }
      savedLabels = labelsCopy;
      savedExceptions = context.getExceptionContainer().copy();
    } else {
      // Labels registered after the first pass are dropped and are added back only when execution
      // reaches them again.
      context.getLabelContainer().labels.clear();
      Logger.debug("Cleared all labels.");

      // Restore the lists
      Logger.info("Restoring all labels after a jump");
      for (String savedLabel : savedLabels.keySet()) {
        try {
          HashMap<String, LabelBlock> labels = context.getLabelContainer().labels;
          LabelBlock labelBlock = savedLabels.get(savedLabel);
          if (labels.containsKey(savedLabel)) {
            AlreadyExistingLabelException e = new AlreadyExistingLabelException();
            e.label = savedLabel;
            throw e;
          }
          labels.put(savedLabel, labelBlock);
        } catch (AlreadyExistingLabelException exception) {
          // raise exception
          context.raise(exception);
        }
      }

      Logger.info("Restoring exception handlers after a jump");
      // A copy, so handlers added after the jump leave the snapshot untouched.
      context.setExceptionContainer(savedExceptions.copy());
    }

    try {
      HashMap<String, LabelBlock> labels = context.getLabelContainer().labels;
      // On re-entry this name is absent from the snapshot, so a conflict is only possible on the
      // first pass, from another label with the same name.
      if (labels.containsKey(label)) {
        AlreadyExistingLabelException e = new AlreadyExistingLabelException();
        e.label = label;
        throw e;
      }
      labels.put(label, this);
    } catch (AlreadyExistingLabelException exception) {
      // raise exception
      context.raise(exception);
    }

    // Not reached if raise() finds no handler, since raise then throws.
    done();
  }

  // sets the given parameters and saves a copy of them, or restores a copy of the saved ones
  public final void restoreParameters(BlockParameters params) {
    if (params != null) {
      context.setParameters(params);
      savedParameters = ((BlockParameters) context.getParameters()).copy();
    } else {
      // Before any snapshot exists, the context keeps its current parameters.
      if (savedParameters != null) {
        context.setParameters(savedParameters.copy());
      }
    }
  }

  @Override public final String toString() {
    return "Label [" + label + "]";
  }
}
