/*
 * Deprecated callback interface that receives one Block per visit call.
 */
package com.dordatix.workflow.visitor.base;

import com.dordatix.workflow.Block;

@Deprecated
public interface BlockVisitor {
    void visit(Block block);
}
