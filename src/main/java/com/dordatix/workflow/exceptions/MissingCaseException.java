/*
 * Holds Block instances reported as lacking cases, and toString prints a header and one line per
 * block naming its class. The blocks list must be set before the exception is printed.
 */
package com.dordatix.workflow.exceptions;

import com.dordatix.workflow.Block;

import java.util.ArrayList;

public class MissingCaseException extends BlockException {

  public ArrayList<Block> blocks;

  @Override public final String toString() {
    StringBuilder sb = new StringBuilder(80);
    sb.append("Exception : some Blocks miss cases : \n");
    for (Block block : blocks) {
      sb.append(" Block ").append(block.getClass().getSimpleName()).append('\n');
    }
    return sb.toString();
  }
}
