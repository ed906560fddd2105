/*
 * Names a parameter that a block lacked at run time, with both fixed at construction. toString
 * shows the block's own toString and the parameter's getName.
 */
package com.dordatix.workflow.exceptions;

import com.dordatix.workflow.Block;
import com.dordatix.workflow.parameters.BlockParameter;

public class MissingParameterException extends BlockException {

  public final BlockParameter parameter;
  public final Block block;

  public MissingParameterException(BlockParameter parameter, Block block) {
    this.parameter = parameter;
    this.block = block;
  }

  @Override public final String toString() {
    return "The Block " + block + " is missing the " + parameter.getName() + " parameter at runtime";
  }
}
