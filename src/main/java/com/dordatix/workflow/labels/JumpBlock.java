/*
 * Implemented by GoToBlock to expose the label it jumps to.
 */
package com.dordatix.workflow.labels;

public interface JumpBlock {
  String getLabel();
}
