/*
 * Reports a label name registered twice, and toString names that label.
 */
package com.dordatix.workflow.exceptions;

public class AlreadyExistingLabelException extends BlockException {

  public String label;

  @Override public final String toString() {
    return "The tag already exists : " + label;
  }
}
