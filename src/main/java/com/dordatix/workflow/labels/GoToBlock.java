/*
 * A workflow block that jumps to a named label. execute passes the stored label and the
 * passParameters flag to the context's goTo. The flag decides whether the label receives the
 * current parameters or restores its own saved copy. accept reports this block to the visitor,
 * then continues the walk at nextBlock.
 */
package com.dordatix.workflow.labels;

import com.dordatix.logger.Logger;
import com.dordatix.workflow.Block;
import com.dordatix.workflow.visitor.base.BlockVisitor2;

public class GoToBlock extends Block implements JumpBlock {

  public final String label;
  public final boolean passParameters;

  public GoToBlock(final String label, boolean passParameters) {
    this.label = label;
    this.passParameters = passParameters;
  }

  @Override
  public final String getLabel() {
    return label;
  }

  @Override
  public final void accept(BlockVisitor2 visitor) {
    visitor.visitGoto(this);
    if (nextBlock != null) {
      nextBlock.accept(visitor);
    }
  }

  @Override public final void execute() {
    Logger.info("GOTO [" + this + "]");
    context.goTo(label, passParameters);
  }

  @Override public final String toString() {
    return "Go to [" + label + "]";
  }
}
