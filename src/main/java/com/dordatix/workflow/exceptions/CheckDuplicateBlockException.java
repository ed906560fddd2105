/*
 * Carries the Block instances found used more than once, and toString prints one line per block
 * with its class's simple name. toString iterates blocks, so the list must be assigned before the
 * exception is printed.
 */
package com.dordatix.workflow.exceptions;

import com.dordatix.workflow.Block;

import java.util.ArrayList;

public class CheckDuplicateBlockException extends BlockException {

  public ArrayList<Block> blocks;

  @Override public final String toString() {
    StringBuilder sb = new StringBuilder(80);
    sb.append("Exception : some Blocks instances are used multiple times : \n");
    for (Block block : blocks) {
      sb.append(" Block ").append(block.getClass().getSimpleName()).append('\n');
    }
    return sb.toString();
  }
}
