/*
 * Supplies the current GraphInputs through one getter to whoever holds an implementation.
 */
package com.dordatix.graph;

import com.dordatix.graph.models.input.GraphInputs;

public interface GraphInputsManager {

    GraphInputs getInputs();
}
