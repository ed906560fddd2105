/*
 * Holds label names reported as missing, and toString prints a header and then each name on its
 * own indented line. labels must be assigned before printing.
 */
package com.dordatix.workflow.exceptions;

import java.util.ArrayList;

public class CheckMissingLabelsException extends BlockRuntimeException {

  public ArrayList<String> labels;

  @Override public final String toString() {
    StringBuilder sb = new StringBuilder(30);
    sb.append("Missing label(s) :\n");
    for (String label : labels) {
      sb.append("  - ").append(label).append('\n');
    }
    return sb.toString();
  }
}
