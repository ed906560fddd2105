package com.dordatix.workflow.exceptions;

import java.util.ArrayList;

/**
 * Lists the blocks whose input parameters no earlier block provides; dependencies must be non-null
 * before toString.
 */
public class MissingDependenciesException extends BlockException {

  public ArrayList dependencies;

  @Override public final String toString() {
    StringBuilder sb = new StringBuilder(30);
    sb.append("Missing dependencies :\n");
    for (Object dependency : dependencies) {
      sb.append("  - ").append(dependency).append('\n');
    }
    return sb.toString();
  }
}
