/*
 * Thrown inside BaseContext.goTo when a label is not registered, and carries its name.
 */
package com.dordatix.workflow.exceptions;

public class MissingLabelException extends BlockException {

  public String label;

  @Override public final String toString() {
    return "Missing label during execution : " + label;
  }
}
