package com.dordatix.zallevex.graphs;

/**
 * Declares no members and no behaviour.
 */
public class GraphInputsModule {
}
