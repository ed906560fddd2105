package com.dordatix.workflow.parameters;

/**
 * What a workflow context holds its parameter values in.
 */
public interface BlockParameterContainer {
}
