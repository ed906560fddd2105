/*
 * Deprecated holder; each instance starts with its own new BlockCheck in blockCheck.
 */
package com.dordatix.workflow.visitor.base;

import com.dordatix.workflow.BlockCheck;

@Deprecated
public class VisitorData {
    public BlockCheck blockCheck;

    public VisitorData() {
        this.blockCheck = new BlockCheck();
    }
}
